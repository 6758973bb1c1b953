/*
 * Launches the program the same way as a user, then finds its buttons, labels and sliders by
 * walking the component tree depth-first. Because the search keeps traversal order, index 0 is the
 * Quitter button, and slider k and label k belong to the same slider panel. hautEtBas measures the
 * vertical extent of every non-white pixel, so the tests can compare the tree's base and height
 * with the geometry given by the trunk, coefficient, angle and level sliders. The quit test runs
 * this class's own main in a child JVM, so that System.exit ends that JVM and not the test runner.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ExpressoTest
{
    /**
     * getRGB returns ARGB with an opaque alpha, so white reads as 0xFFFFFFFF and not 0xFFFFFF.
     */
    private static final int BLANC = 0xFFFFFFFF;
    private Expresso fenetre;

    private static Expresso lancer() throws Exception
    {
        Expresso.main(new String[0]);
        SwingUtilities.invokeAndWait(() -> {});
        Frame[] fenetres = Frame.getFrames();
        return (Expresso) fenetres[fenetres.length - 1];
    }

    private static <T> List<T> composants(Container conteneur, Class<T> type)
    {
        List<T> trouves = new ArrayList<T>();
        // The walk is pre-order: a matching component is added before anything inside it, and
        // since Swing components are themselves containers the search also descends into buttons
        // and panels alike.
        for (Component c : conteneur.getComponents())
        {
            if (type.isInstance(c))
                trouves.add(type.cast(c));
            if (c instanceof Container)
                trouves.addAll(composants((Container) c, type));
        }
        return trouves;
    }

    private boolean trace(double x, double y)
    {
        return fenetre.dessin.getRGB(fenetre.dessin.getWidth() / 2 + (int) Math.round(x),
                fenetre.dessin.getHeight() / 2 - (int) Math.round(y)) != BLANC;
    }

    // ordonnées, dans le repère de la tortue, du plus haut et du plus bas point dessiné
    private int[] hautEtBas()
    {
        BufferedImage dessin = fenetre.dessin;
        // Starting from the extreme values lets the first non-white pixel set both bounds; if
        // nothing is drawn, the pair comes back as MIN_VALUE and MAX_VALUE.
        int haut = Integer.MIN_VALUE, bas = Integer.MAX_VALUE;
        for (int i = 0; i < dessin.getWidth(); i++)
            for (int j = 0; j < dessin.getHeight(); j++)
                if (dessin.getRGB(i, j) != BLANC)
                {
                    // Row j converts to turtle y = height/2 − j; with a height of 400, the
                    // bottom-most row j = 400 gives -200.
                    haut = Math.max(haut, dessin.getHeight() / 2 - j);
                    bas = Math.min(bas, dessin.getHeight() / 2 - j);
                }
        return new int[] {haut, bas};
    }

    @Before
    public void demarrer() throws Exception
    {
        fenetre = lancer();
    }

    @After
    public void fermer() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> fenetre.dispose());
    }

    @Test
    public void demarreAvecLesGlissieresEtDessineLArbre()
    {
        assertEquals("Arbre_relief2", fenetre.getTitle());
        assertEquals("Quitter", composants(fenetre, JButton.class).get(0).getText());
        List<JLabel> etiquettes = composants(fenetre, JLabel.class);
        assertEquals(4, etiquettes.size());
        assertTrue(etiquettes.get(0).getText().startsWith("Longueur du tronc : 100"));
        assertTrue(etiquettes.get(1).getText().startsWith("Coefficient : 0"));
        assertTrue(etiquettes.get(2).getText().startsWith("Angle : 30"));
        assertEquals("Niveau : 2", etiquettes.get(3).getText());
        // tronc de 100 posé 200 sous le centre, puis deux niveaux de branches (13 troncs) :
        // le plus haut sommet est à 100 + 70 sin 60° + 49 au-dessus de la base
        int[] hautEtBas = hautEtBas();
        // The one-pixel tolerance absorbs the integer halving of the image height and the rounding
        // of line ends to pixels.
        assertEquals(-200, hautEtBas[1], 1);
        assertEquals(209.6, hautEtBas[0] - hautEtBas[1], 1.5);
        assertTrue(trace(0, -150));
        // la troisième branche, partie du tiers du tronc, est à droite
        assertTrue(trace(35, -72.7));
        // The mirrored point at -35 has to stay blank, which is what pins that branch to the right
        // side.
        assertFalse(trace(-35, -72.7));
        // la tortue est descendue crayon levé
        assertFalse(trace(0, -50));
    }

    @Test
    public void chaqueGlissiereRedessineLArbreAuMemeEndroit() throws Exception
    {
        // glissière, nouvelle position (en pas de la glissière), hauteur attendue de l'arbre
        double[][] cas = {
            {1, 5000, 104.8},   // Longueur 50 : l'arbre réduit de moitié
            {2, 50, 168.3},     // Coefficient 0.5 : 100 + 50 sin 60° + 25
            {3, 0, 219},        // Angle 0 : 100 + 70 + 49, tout droit
            {4, 0, 100}};       // Niveau 0 : le tronc seul
        List<JSlider> glissieres = composants(fenetre, JSlider.class);
        List<JLabel> etiquettes = composants(fenetre, JLabel.class);
        for (double[] c : cas)
        {
            // Sliders and labels share a 1-based case number, shifted to a list index; on the
            // first slider, 5000 steps read as 50 because the slider scale is 10 to the number of
            // decimals.
            JSlider glissiere = glissieres.get((int) c[0] - 1);
            int avant = glissiere.getValue();
            String texteAvant = etiquettes.get((int) c[0] - 1).getText();
            // setValue fires the change listener synchronously, so the label and the redrawn tree
            // are both up to date when invokeAndWait returns.
            SwingUtilities.invokeAndWait(() -> glissiere.setValue((int) c[1]));
            // A changed label text shows that the listener ran, not merely that the slider moved.
            assertNotEquals(texteAvant, etiquettes.get((int) c[0] - 1).getText());
            int[] hautEtBas = hautEtBas();
            assertEquals(-200, hautEtBas[1], 1);
            assertEquals(c[2], hautEtBas[0] - hautEtBas[1], 1.5);
            // The slider is put back so that each case changes a single setting from the startup
            // values.
            SwingUtilities.invokeAndWait(() -> glissiere.setValue(avant));
        }
    }

    @Test
    public void quitterTermineLeProgramme() throws Exception
    {
        // The child JVM reuses this JVM's class path and runs ExpressoTest.main; inheritIO sends
        // its output to this console.
        Process programme = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "ExpressoTest").inheritIO().start();
        // The child sleeps for 60 seconds after clicking, so only the exit triggered by Quitter
        // can end it within this 30-second wait.
        boolean fini = programme.waitFor(30, TimeUnit.SECONDS);
        // The child is killed before any assertion runs, so a failing test leaves no process
        // behind.
        programme.destroyForcibly();
        assertTrue(fini);
        // An exit code of 0 matches the System.exit(0) that quitter calls when the applet flag is
        // off.
        assertEquals(0, programme.exitValue());
    }

    @Test
    public void quitterFermeSeulementLaFenetreEnApplet() throws Exception
    {
        // The flag is static in FenetreTortue, so it stays set for every later window in this JVM.
        FenetreTortue.faireApplet(true);
        SwingUtilities.invokeAndWait(() -> composants(fenetre, JButton.class).get(0).doClick());
        // The frame is no longer displayable after dispose, and the fact that the test runner is
        // still running shows that System.exit was not called.
        assertFalse(fenetre.isDisplayable());
    }

    @Test
    public void redimensionnerRedessineAuCentre() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> fenetre.setSize(500, 600));
        // The loop polls for up to 5 seconds until the resize reaches the image, as in the other
        // resize test.
        for (int i = 0; i < 100 && fenetre.dessin.getWidth() != 500; i++)
            Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals(500, fenetre.dessin.getWidth());
        int[] hautEtBas = hautEtBas();
        assertEquals(-200, hautEtBas[1], 1);
        assertEquals(209.6, hautEtBas[0] - hautEtBas[1], 1.5);
        assertTrue(trace(0, -150));
    }

    // lancé par quitterTermineLeProgramme : presse « Quitter », puis attend qu'on l'arrête
    public static void main(String[] args) throws Exception
    {
        Expresso programme = lancer();
        // The click runs on the event thread, as a real button press would.
        SwingUtilities.invokeAndWait(() -> composants(programme, JButton.class).get(0).doClick());
        Thread.sleep(60000);
    }
}
