package test;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

/**
 * Tato trida je hlavni a z ni se pouzije metoda vyberTiskarnyTisk, jez vyvola dialog k vybrani spravne tiskarny
 * a provede testovaci tisk.
 *
 */
public class ProjektTestTiskPokladna
{   
	
    /**
     * Toto je metoda na nastaveni printeru a volani dialogu k vybrani spravne tiskarny.
     *
     */
    private static void vyberTiskarnyTisk(PrinterJob job)
    {
// metoda na nastaveni tiskarny a volani dialogu k vybrani spravne tiskarny
        
             if(job.printDialog())
             {
             // The renderer must be set on the same job whose printer was chosen in the dialog,
             // and before print is called.
             job.setPrintable(new TiskTiskarnaA4Test(job));
                PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
                aset.add(OrientationRequested.PORTRAIT);
                aset.add(MediaSizeName.INVOICE);
                try{
                // Runs only when the dialog was confirmed, since printDialog returns false on
                // cancel; the request asks for portrait orientation and invoice media.
                job.print(aset);
                }
                catch (PrinterException e)
                { 
                // A print failure is shown to the user as a warning and is not rethrown.
                javax.swing.JOptionPane.showMessageDialog(null,
                    "Nepodařil se testovaci tisk EET uctenky",
                    " POZOR ", 
                    javax.swing.JOptionPane.WARNING_MESSAGE);
                }
 
             }
    }
 
    public static void main(String[] args) 
    {
        // One job is created and passed on so the printer picked in the dialog is the one used for
        // printing.
        PrinterJob job = PrinterJob.getPrinterJob();
        vyberTiskarnyTisk(job);
    }
}
