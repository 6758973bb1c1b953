import javax.swing.SwingUtilities;

public class Expresso extends FenetreTortue
{
    //ne pas changer les quatre lignes ci-dessous
    public static int baseFenetre = 600;  
    public static int hauteurFenetre = 700; 
    public static String titreFenetre = "Arbre_relief";
    public static boolean zoneTexte = false;

    // présence ou absence des boutons
    public static String[] nomsBoutonsLigne1 = {
    } ; 
    public static String[] nomsBoutonsLigne2 = {
    } ; 

    // gestion des menus par les tableaux de chaînes
    // séparer les deux listes, l'action et son nom par le symbole "§"
    // séparer les différentes actions par "§"
    // pour placer un sous-menu préfixer le titre par "@", le sous-menu contenant
    // alors les actions qui le suivent (jusqu'à la prochaine virgule)
    // le fait de ne rien mettre dans la premiere zone agit comme un séparateur
    // (même sans mettre le symbole §)
    // en n'utilisant pas le symbole § on crée simplement un item indépendant
    public static String[] nomsMenus1 = {
            } ;
    public static String[] nomsMenus2 = {
            } ;
    public static String[] nomsMenus3 = {
            } ;
    public static String[] nomsMenus4 = {
            } ;
    public static String[] nomsMenus5 = {
            } ;
    public static String[] nomsMenus6 = {
            } ;
    public static String[] nomsMenus7 = {
            } ;
    public static String[] nomsMenus8 = {
            } ;

    // présence ou absence des glissières et leurs paramètres
    //============================ A compléter =================================
    public static void ajoutDeGlissieres(){
    }
    //==========================================================================


    public void initialisation()
    {
        leveCrayon();
        recule(200); 
        baisseCrayon();
        arbre(150, 35, 0.8);
    }

    public void arbre(double l, double angle, double c)
    {
        // Each call scales l by nouv_c, between 0.5 and 0.8, so recursion always ends. With the
        // minimum factor: 150, 75, 37.5, 18.75, 9.4, then 4.7 stops.
        if (l < 5)
            return;

        // Draws the trunk as a thin triangle tapering to the tip. Its base is 2*l*tan(2°) wide,
        // about 10.5 for l = 150. The turtle ends at the tip, turned 362° in all.
        avance(l);
        gauche(178);
        avance(l/cosD(2));
        gauche(92);
        avance(2*l*tanD(2));
        gauche(92);
        avance(l/cosD(2));

        // angle_ajout lies in [-10, 10) and nouv_c in [0.5, 0.8). Both are shared by the three
        // branches of this node.
        double angle_ajout = -10+20*hasard();
        double nouv_c = 0.5+0.3*hasard();

        // construction des branches
        couleurCrayon(bleu);
        // The extra 2° cancels the net left turn left by the trunk outline.
        droite(angle+2);        arbre(nouv_c*l, angle+angle_ajout, nouv_c);
        gauche(2*angle);        arbre(nouv_c*l, angle+angle_ajout, nouv_c);
        // Backing up l/3 puts the third branch lower on the trunk.
        droite(angle);  recule(l/3);    droite(angle);  arbre(nouv_c*l, angle+angle_ajout, nouv_c);
        // Restores the starting position and heading, which the caller relies on between its own
        // branches.
        gauche(angle);    recule(2*l/3);
        couleurCrayon(noir);
    }

    //=============================  boutons ===================================
    // ces méthodes son appelées par les deux boutons lorsqu'ils sont validés
    public void actionBouton1(){    // Action du bouton 1 (si présent)
    }

    public void actionBouton2(){    // Action du bouton 2 (si présent)
    }

    // les méthodes suivantes sont appelées par les items de menu
    // si celui-ci a une action associée
    public void actionMenu1Item1(){
    }
    public void actionMenu1Item2(){
    }

    // méthodes appelées par les déplacements des curseurs
    // si ceux-ci sont présents
    public void actionGlissiere1(double val){  
    }
    //==========================================================================

    //la suite est automatiquement appelée lors d'un événement souris

    public void clicSouris(double x, double y)
    {
        videGraphique();
        leveCrayon();
        recule(200); 
        baisseCrayon();
        arbre(150, 35, 0.8);
    }

    public void debutGlisser(double x, double y){}
    public void finGlisser(double x, double y){}
    public void glisserEnCours(double x, double y){}
    public void actionTailleChange()
    {
        // Recentres before redrawing so the tree stays in the resized window.
        centreTortue();
        videGraphique();
        leveCrayon();
        recule(200);
        baisseCrayon();
        arbre(150, 35, 0.8);
    }
    //==========================================================================
    
    // tableau pour les actions des menus : nécessaire
    public static String [][] Menus = {
        nomsMenus1, nomsMenus2, nomsMenus3, nomsMenus4,
        nomsMenus5, nomsMenus6, nomsMenus7, nomsMenus8
    };

    public Expresso(int l, int h, String titre,
            String[] nomsBoutons1, String[] nomsBoutons2,
            String [][] Menus, boolean avecTexte) {
        super(l,h,titre,nomsBoutons1,nomsBoutons2,Menus,avecTexte);
    }
    public Expresso(){
        this(baseFenetre, hauteurFenetre,
                titreFenetre, nomsBoutonsLigne1, nomsBoutonsLigne2,
                Menus, zoneTexte);
    }
    public static void executer(boolean applet){
        FenetreTortue.initGlissieres();
        ajoutDeGlissieres();
        Expresso maFenetre = new Expresso();
        FenetreTortue.faireApplet(applet); 
        maFenetre.toFront();
        // Drawing starts only after the window exists and is brought to the front.
        maFenetre.initialisation();
    }
    public static void main(final String[] args) {
        // Builds the window on the Swing event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                executer(false); // false pour exécution en standalone
            }});
    }
}
