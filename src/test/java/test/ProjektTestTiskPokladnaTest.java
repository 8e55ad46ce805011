/*
 * Runs the program's main method end to end and checks its test receipt print. A helper thread
 * presses buttons in the dialogs the program shows, while CUPS commands and find over ~/PDF show
 * what reached the PDF printer. Each test answers dialogs through odpovez and then looks only at
 * PDF files newer than its own start time, via nove. Tests run in name order, so the
 * rejecting-queue test comes after the successful print.
 */
package test;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.awt.print.*;
import java.io.*;
import java.math.BigDecimal;
import java.util.Vector;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;
import javax.swing.*;

import org.junit.*;
import org.junit.rules.Timeout;
import org.junit.runners.MethodSorters;

/**
 * Program se spusti cely, jeho dialogy odpovida vlakno testu a tiskne se na tiskarnu PDF (stubs/pdf-printer).
 * Java si pamatuje, zda tiskarna prijima ulohy, proto test s odmitajici frontou bezi az po tisku.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProjektTestTiskPokladnaTest
{
    /**
     * JUnit 4 makes a new instance for each test, so this is that test's own start time. It is in
     * seconds with three decimals, as find -newermt @ expects; for example, 1234567 ms gives
     * 1234.567.
     */
    private final BigDecimal zacatek = BigDecimal.valueOf(System.currentTimeMillis(), 3);

    @Rule
    public Timeout limit = Timeout.seconds(60);

    @Test
    public void existujeJenPrvniStranka() throws Exception
    {
        TiskTiskarnaA4Test tisk = new TiskTiskarnaA4Test(PrinterJob.getPrinterJob());
        Graphics g = new BufferedImage(9, 9, BufferedImage.TYPE_INT_RGB).getGraphics();
        PageFormat format = new PageFormat();
        Paper papir = new Paper();
        papir.setImageableArea(9, 9, 99, 99);
        format.setPaper(papir);
        // Page 0 must exist and leave the imageable X from the paper at 9; page index 1 must
        // report NO_SUCH_PAGE.
        assertEquals(Printable.PAGE_EXISTS, tisk.print(g, format, 0));
        assertEquals(9, format.getImageableX(), 0);
        assertEquals(Printable.NO_SUCH_PAGE, tisk.print(g, format, 1));
    }

    @Test
    public void tiskVytiskneUctenku() throws Exception
    {
        odpovez("Print");
        String text = "";
        // Polls up to 40 times, 500 ms apart (about 20 s), extracting the text of every new PDF
        // until the receipt text shows up.
        for (int i = 0; i < 40 && !text.contains("Testovaci Tisk"); i++, Thread.sleep(500))
            text = nove("-exec pdftotext {} - \\;");
        assertTrue(text, text.contains("Testovaci Tisk"));
    }

    @Test
    public void varovaniPriChybeTisku() throws Exception
    {
        // Makes the PDF queue refuse jobs so printing fails; the finally block accepts jobs again
        // so later tests can print.
        prikaz("cupsreject PDF");
        try
        {
            // Entry 1 is the second dialog, the one closed with OK, recorded as its title followed
            // by its message.
            assertEquals(" POZOR Nepodařil se testovaci tisk EET uctenky", odpovez("Print", "OK").get(1));
        }
        finally
        {
            prikaz("cupsaccept PDF");
        }
        // The wait gives a late job time to appear; empty find output means no new file.
        Thread.sleep(3000);
        assertEquals("", nove(""));
    }

    @Test
    public void zrusenimSeNicNevytiskne() throws Exception
    {
        // The cancelled print dialog is recorded by title only, with nothing appended since it
        // holds no JOptionPane.
        assertEquals("Print", odpovez("Cancel").get(0));
        Thread.sleep(3000);
        assertEquals("", nove(""));
    }

    // Spusti program; vlakno ceka na zobrazeny dialog s kazdym danym tlacitkem a stiskne je.
    // Vrati titulky techto dialogu, za nimi zpravu, je-li to JOptionPane.
    private static Vector<String> odpovez(String... tlacitka) throws Exception
    {
        Vector<String> dialogy = new Vector<>();
        // Checks every 200 ms for a showing dialog that holds the next wanted button; the b ==
        // null test stops after the first match in a pass.
        Thread vlakno = new Thread(() -> {
            for (String text : tlacitka)
                for (AbstractButton b = null; b == null; LockSupport.parkNanos(200000000))
                    for (Window w : Window.getWindows())
                        if (b == null && w instanceof JDialog && w.isShowing() && (b = najdi(w, text)) != null)
                        {
                            JOptionPane zprava = (JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, b);
                            dialogy.add(((JDialog) w).getTitle() + (zprava == null ? "" : zprava.getMessage()));
                            // The click runs on the event thread, as Swing requires.
                            SwingUtilities.invokeLater(b::doClick);
                        }
        });
        // The daemon flag and the 10 s join keep a dialog that never appears from hanging the
        // test; Vector lets both threads share the list.
        vlakno.setDaemon(true);
        vlakno.start();
        ProjektTestTiskPokladna.main(new String[0]);
        vlakno.join(10000);
        return dialogy;
    }

    private static AbstractButton najdi(Container c, String text)
    {
        AbstractButton b = null;
        for (Component k : c.getComponents())
            if (b == null && k instanceof Container)
                b = k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()) ? (AbstractButton) k : najdi((Container) k, text);
        return b;
    }

    // Vystup prikazu find nad soubory, jez od zacatku testu pribyly v ~/PDF.
    private String nove(String akce) throws Exception
    {
        return prikaz("find ~/PDF -type f -newermt @" + zacatek + " " + akce);
    }

    private static String prikaz(String prikaz) throws Exception
    {
        Process p = new ProcessBuilder("sh", "-c", prikaz).start();
        // Only standard output is read, and the shell expands ~.
        return new BufferedReader(new InputStreamReader(p.getInputStream())).lines().collect(Collectors.joining("\n"));
    }
}
