/*
 * Starts the program through its main method, waits for the event thread to settle, and takes the
 * most recently created frame as the window under test. Each test then reads pixels from that
 * window's dessin image through couleur, which maps turtle coordinates (origin at the centre, y
 * up) onto image rows and columns. The tests check the startup drawing, that a robot click wipes a
 * planted mark and redraws, and that a resize redraws around the new centre.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ExpressoTest
{
    private Expresso fenetre;

    @Before
    public void lancer() throws Exception
    {
        Expresso.main(new String[0]);
        // The empty task returns only after the events queued before it, including the window
        // creation done by main, have run.
        SwingUtilities.invokeAndWait(() -> {});
        Frame[] fenetres = Frame.getFrames();
        // The last entry of getFrames is taken as the frame main just created.
        fenetre = (Expresso) fenetres[fenetres.length - 1];
    }

    @After
    public void fermer() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> fenetre.dispose());
    }

    private int couleur(double x, double y)
    {
        // With a 600-wide image, x = 0 lands on column 300, and y = -150 lands 150 rows below the
        // middle row, because image rows grow downward.
        return fenetre.dessin.getRGB(fenetre.dessin.getWidth() / 2 + (int) Math.round(x),
                fenetre.dessin.getHeight() / 2 - (int) Math.round(y));
    }

    @Test
    public void demarreEtDessineUnArbre()
    {
        assertEquals("Arbre_relief", fenetre.getTitle());
        assertEquals(600, fenetre.getWidth());
        assertEquals(700, fenetre.getHeight());
        // le tronc de 150, en noir, part de 200 sous le centre, comme après un clic ; les branches sont en bleu
        assertEquals(Color.WHITE.getRGB(), couleur(0, -300));
        // A trunk from -200 up to -50 covers -150, while -300 lies below its base and must stay
        // blank.
        assertEquals(Color.BLACK.getRGB(), couleur(0, -150));
        // Counting blue pixels over x -300..299 and y -250..349 proves that branches exist without
        // fixing where they are.
        int bleus = 0;
        for (int x = -300; x < 300; x++)
            for (int y = -250; y < 350; y++)
                if (couleur(x, y) == Color.BLUE.getRGB())
                    bleus++;
        assertTrue(bleus > 0);
    }

    @Test
    public void unClicDessineUnNouvelArbre() throws Exception
    {
        Point coin = fenetre.getContentPane().getLocationOnScreen();
        // The red mark sits at turtle point (0, -300), the very point later checked for white, so
        // that check only passes if the click cleared the image.
        fenetre.dessin.setRGB(fenetre.dessin.getWidth() / 2, fenetre.dessin.getHeight() / 2 + 300, Color.RED.getRGB());
        Robot robot = new Robot();
        // The click lands 50 pixels right of and below the content pane's top-left corner, inside
        // the drawing area.
        robot.mouseMove(coin.x + 50, coin.y + 50);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // waitForIdle lets the system deliver the robot events, and the following empty
        // invokeAndWait makes sure the click handler has finished before pixels are read.
        robot.waitForIdle();
        SwingUtilities.invokeAndWait(() -> {});
        // la marque est effacée, le nouveau tronc part de 200 sous le centre
        assertEquals(Color.WHITE.getRGB(), couleur(0, -300));
        assertEquals(Color.BLACK.getRGB(), couleur(0, -150));
    }

    @Test
    public void redimensionnerRedessineAuCentre() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> fenetre.setSize(500, 450));
        // Resize events arrive asynchronously, so the loop polls up to 100 × 50 ms, that is 5
        // seconds, until the image width reads 500.
        for (int i = 0; i < 100 && fenetre.dessin.getWidth() != 500; i++)
            Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals(450, fenetre.dessin.getHeight());
        assertEquals(Color.BLACK.getRGB(), couleur(0, -150));
    }
}
