/*
 * Abstract Swing frame for turtle graphics: subclasses supply the handlers for buttons, sliders,
 * mouse and resizing, while this class builds the layout and routes events to those handlers by
 * number. Sliders live in a static list that must be filled through initGlissieres and the
 * ajouterGlissiereLigne methods before the constructor runs, because the constructor reads that
 * list. The turtle draws on an off-screen image that the drawing panel simply paints, and its
 * position, heading and pen state are fields whose coordinates are turned into pixels around the
 * image centre. Resizing replaces the image with a blank one, recentres the turtle, then calls
 * actionTailleChange so the subclass can redraw.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

// Fenêtre de la tortue : zone de dessin, lignes de boutons et de glissières.
// Longueurs en pixels, angles en degrés, origine au centre de la zone, y vers le haut.
public abstract class FenetreTortue extends JFrame
{
    /**
     * Public mutable statics: reassigning either one changes the colour for every user that reads
     * it afterwards.
     */
    public static Color bleu = Color.BLUE;
    public static Color noir = Color.BLACK;

    /**
     * Shared by all windows; quitter reads it to choose between dispose and System.exit.
     */
    private static boolean applet = false;
    /**
     * Static, so every window built afterwards reads the same registrations until initGlissieres
     * clears them.
     */
    private static ArrayList<Glissiere> glissieres = new ArrayList<Glissiere>();

    /**
     * The image every drawing goes to; it is replaced, not resized, when the panel changes size.
     */
    BufferedImage dessin;
    private JPanel zoneDessin;
    /**
     * Turtle position in pixels from the centre, and heading in degrees counterclockwise from the
     * positive x axis.
     */
    private double x, y, cap;
    private boolean crayonBaisse = true;
    private Color couleur = noir;

    /**
     * Buttons are numbered across both rows, so the second row starts at nomsBoutons1.length + 1;
     * for example, with two names in each row the second row holds numbers 3 and 4, which
     * actionBouton ignores.
     */
    public FenetreTortue(int l, int h, String titre,
            String[] nomsBoutons1, String[] nomsBoutons2,
            String[][] menus, boolean avecTexte)
    {
        super(titre);
        zoneDessin = new JPanel()
        {
            protected void paintComponent(Graphics g)
            {
                // The image is drawn unscaled at the origin, which works because prendreTaille
                // keeps it the same size as the panel.
                g.drawImage(dessin, 0, 0, null);
            }
        };
        JPanel lignes = new JPanel(new GridLayout(0, 1));
        ajouterBoutons(lignes, nomsBoutons1, 1);
        ajouterBoutons(lignes, nomsBoutons2, nomsBoutons1.length + 1);
        ajouterGlissieres(lignes, 1);
        ajouterGlissieres(lignes, 2);
        add(zoneDessin, BorderLayout.CENTER);
        add(lignes, BorderLayout.SOUTH);
        // The close box goes through quitter, so closing the window obeys the applet flag just as
        // the Quitter button does.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                quitter();
            }
        });
        // One adapter serves both listener kinds; a click also produces press and release events,
        // so debutGlisser and finGlisser run before clicSouris.
        MouseAdapter souris = new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                clicSouris(tortueX(e), tortueY(e));
            }

            public void mousePressed(MouseEvent e)
            {
                debutGlisser(tortueX(e), tortueY(e));
            }

            public void mouseDragged(MouseEvent e)
            {
                glisserEnCours(tortueX(e), tortueY(e));
            }

            public void mouseReleased(MouseEvent e)
            {
                finGlisser(tortueX(e), tortueY(e));
            }
        };
        zoneDessin.addMouseListener(souris);
        zoneDessin.addMouseMotionListener(souris);
        zoneDessin.addComponentListener(new ComponentAdapter()
        {
            public void componentResized(ComponentEvent e)
            {
                // A resize event that leaves the panel size unchanged keeps the current drawing
                // instead of wiping it.
                if (zoneDessin.getWidth() != dessin.getWidth()
                        || zoneDessin.getHeight() != dessin.getHeight())
                {
                    prendreTaille();
                    actionTailleChange();
                }
            }
        });
        setSize(l, h);
        setVisible(true);
        // The image is sized only after setVisible, once layout has given the panel its real size.
        prendreTaille();
    }

    // un dessin blanc de la taille de la zone, la tortue en son centre
    private void prendreTaille()
    {
        // A panel not yet laid out can report a width or height of 0, which BufferedImage rejects,
        // hence the minimum of 1.
        dessin = new BufferedImage(Math.max(1, zoneDessin.getWidth()),
                Math.max(1, zoneDessin.getHeight()), BufferedImage.TYPE_INT_RGB);
        // A resize therefore also resets the turtle to the centre, heading up.
        videGraphique();
    }

    //============================= souris et taille ===========================
    private double tortueX(MouseEvent e)
    {
        // Integer halving: with a width of 501 the centre column is 250, so a click at column 250
        // gives x = 0.
        return e.getX() - dessin.getWidth() / 2;
    }

    private double tortueY(MouseEvent e)
    {
        // The sign flips because screen rows grow downward while turtle y grows upward.
        return dessin.getHeight() / 2 - e.getY();
    }

    public abstract void clicSouris(double x, double y);
    public abstract void debutGlisser(double x, double y);
    public abstract void glisserEnCours(double x, double y);
    public abstract void finGlisser(double x, double y);
    public abstract void actionTailleChange();

    //============================= boutons ====================================
    private void ajouterBoutons(JPanel lignes, String[] noms, int premier)
    {
        // An empty list of names adds no row, so it takes no space at the bottom.
        if (noms.length == 0)
            return;
        JPanel ligne = new JPanel();
        for (int k = 0; k < noms.length; k++)
        {
            // Each lambda needs its own effectively final copy of the button number.
            int numero = premier + k;
            JButton bouton = new JButton(noms[k]);
            bouton.addActionListener(e -> actionBouton(numero));
            ligne.add(bouton);
        }
        lignes.add(ligne);
    }

    private void actionBouton(int numero)
    {
        // Only numbers 1 and 2 are routed; any other button does nothing.
        if (numero == 1)
            actionBouton1();
        if (numero == 2)
            actionBouton2();
    }

    public abstract void actionBouton1();
    public abstract void actionBouton2();

    public static void faireApplet(boolean enApplet)
    {
        applet = enApplet;
    }

    public void quitter()
    {
        if (applet)
            dispose();
        else
            System.exit(0);
    }

    //============================= glissières =================================
    private static class Glissiere extends JPanel
    {
        String nom;
        int decimales, ligne;
        double echelle;
        JSlider curseur;
        JLabel etiquette = new JLabel();

        Glissiere(String nom, double min, double max, double valeur, int decimales, int ligne)
        {
            super(new BorderLayout());
            this.nom = nom;
            this.decimales = decimales;
            this.ligne = ligne;
            // The JSlider holds integers, so values are scaled: with 2 decimals, min 0, max 1.5
            // and value 0.5 become 0, 150 and 50.
            echelle = Math.pow(10, decimales);
            curseur = new JSlider((int) Math.round(min * echelle),
                    (int) Math.round(max * echelle), (int) Math.round(valeur * echelle));
            add(etiquette, BorderLayout.NORTH);
            add(curseur, BorderLayout.CENTER);
            afficher();
        }

        double valeur()
        {
            return curseur.getValue() / echelle;
        }

        void afficher()
        {
            // The label shows exactly as many decimals as the slider resolves, for example
            // "Coefficient : 0.50".
            etiquette.setText(nom + " : " + String.format("%." + decimales + "f", valeur()));
        }
    }

    public static void initGlissieres()
    {
        glissieres.clear();
    }

    public static void ajouterGlissiereLigne1(String nom, double min, double max,
            double valeur, int decimales)
    {
        glissieres.add(new Glissiere(nom, min, max, valeur, decimales, 1));
    }

    public static void ajouterGlissiereLigne2(String nom, double min, double max,
            double valeur, int decimales)
    {
        glissieres.add(new Glissiere(nom, min, max, valeur, decimales, 2));
    }

    private void ajouterGlissieres(JPanel lignes, int numeroLigne)
    {
        JPanel ligne = new JPanel(new GridLayout(1, 0));
        // The number i is the slider's position in the whole list, not within its row, so the
        // numbering does not depend on which row a slider sits in.
        for (int i = 1; i <= glissieres.size(); i++)
        {
            Glissiere glissiere = glissieres.get(i - 1);
            if (glissiere.ligne != numeroLigne)
                continue;
            int numero = i;
            glissiere.curseur.addChangeListener(e ->
            {
                // The label is refreshed before the subclass handler runs, so the handler already
                // sees the new text.
                glissiere.afficher();
                actionGlissiere(numero, glissiere.valeur());
            });
            ligne.add(glissiere);
        }
        // A row with no slider is left out of the layout.
        if (ligne.getComponentCount() > 0)
            lignes.add(ligne);
    }

    /**
     * The index is 1-based in registration order, the same numbering the handlers receive.
     */
    public double valeurGlissiere(int i)
    {
        return glissieres.get(i - 1).valeur();
    }

    /**
     * Numbers above 4 fall through and nothing happens.
     */
    private void actionGlissiere(int numero, double valeur)
    {
        if (numero == 1)
            actionGlissiere1(valeur);
        if (numero == 2)
            actionGlissiere2(valeur);
        if (numero == 3)
            actionGlissiere3(valeur);
        if (numero == 4)
            actionGlissiere4(valeur);
    }

    /**
     * Empty by default, so a subclass overrides only the sliders it uses.
     */
    public void actionGlissiere1(double valeur){}
    public void actionGlissiere2(double valeur){}
    public void actionGlissiere3(double valeur){}
    public void actionGlissiere4(double valeur){}

    //============================= tortue =====================================
    public void avance(double d)
    {
        // With a heading of 90, cos gives 0 and sin gives 1, so avance(100) from (0, 0) moves the
        // turtle to (0, 100).
        double x2 = x + d * cosD(cap);
        double y2 = y + d * Math.sin(Math.toRadians(cap));
        if (crayonBaisse)
        {
            Graphics2D g = dessin.createGraphics();
            g.setColor(couleur);
            // Both ends are converted to pixels just before drawing, so the line follows the
            // current image size.
            g.draw(new Line2D.Double(ecranX(x), ecranY(y), ecranX(x2), ecranY(y2)));
            g.dispose();
            zoneDessin.repaint();
        }
        // The position is updated even with the pen up, which is how the turtle moves without
        // leaving a trace.
        x = x2;
        y = y2;
    }

    public void recule(double d)
    {
        avance(-d);
    }

    public void gauche(double a)
    {
        // Because y points up, adding to the heading turns counterclockwise, that is to the
        // turtle's left.
        cap += a;
    }

    public void droite(double a)
    {
        cap -= a;
    }

    public void leveCrayon()
    {
        crayonBaisse = false;
    }

    public void baisseCrayon()
    {
        crayonBaisse = true;
    }

    public void couleurCrayon(Color c)
    {
        couleur = c;
    }

    public void centreTortue()
    {
        x = 0;
        y = 0;
        // A heading of 90 degrees points toward the top of the window.
        cap = 90;
    }

    public void videGraphique()
    {
        // The fill covers the whole current image and then the turtle is recentred, so any later
        // drawing starts from the centre.
        Graphics2D g = dessin.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, dessin.getWidth(), dessin.getHeight());
        g.dispose();
        centreTortue();
        zoneDessin.repaint();
    }

    private double ecranX(double xTortue)
    {
        // Adds half the image width with integer halving, matching tortueX.
        return dessin.getWidth() / 2 + xTortue;
    }

    private double ecranY(double yTortue)
    {
        // Subtracts from half the height because image rows grow downward.
        return dessin.getHeight() / 2 - yTortue;
    }

    //============================= calcul =====================================
    public double cosD(double a)
    {
        return Math.cos(Math.toRadians(a));
    }

    public double tanD(double a)
    {
        return Math.tan(Math.toRadians(a));
    }

    public double hasard()
    {
        // The result lies in [0, 1).
        return Math.random();
    }

    public int valEnt(double valeur)
    {
        // Uses floor rather than a cast, so -2.5 gives -3 where a cast would give -2.
        return (int) Math.floor(valeur);
    }
}
