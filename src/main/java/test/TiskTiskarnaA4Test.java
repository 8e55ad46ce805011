package test;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Testovaci tisk EET uctenky.
 *
 */
 
class TiskTiskarnaA4Test implements Printable{
	private PrinterJob job;// pro ulozeni volby tiskarny a celkovy pripad tisku
	
    /**
     * Konstruktor tridy testovaciho tisku pro zadany tiskovy job.
     *
     */
	public TiskTiskarnaA4Test(PrinterJob job
             ){
		this.job=job;
    }
    
	/**
	* Vykresli testovaci stranku; existuje pouze prvni stranka.
	*
	*/
    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        // Only page 0 exists, so returning NO_SUCH_PAGE for any later index ends the job after one
        // page.
        if (pageIndex > 0) {
            return(NO_SUCH_PAGE);
        } else {
            Graphics2D g2 = (Graphics2D)graphics;
           
            // Shifts the origin into the imageable area so the drawing coordinates below count
            // from its top-left corner, inside the page margins.
            g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            g2.setPaint(Color.black);
 
            // content of the EET
            informacniTextPovinny58(g2);
            
           return(PAGE_EXISTS);
        }
    }	

     /**
     * Vykresli text testovaci uctenky.
     */
 


	private void informacniTextPovinny58(Graphics2D g2) {
		Font sFont;
		sFont = new Font("Serif", Font.PLAIN, 14);
		g2.setFont(sFont);
			// The y values are text baselines in units of 1/72 inch, relative to the imageable
			// area.
			g2.drawString("Účtenka elektronické ", 0,15);
			g2.drawString("evidence tržeb (EET) ", 0,25);
			g2.drawString("Testovaci Tisk", 0,35);
		sFont = new Font("Serif", Font.PLAIN, 8);
		g2.setFont(sFont);
			g2.drawString("END", 0,100);
	}
}
