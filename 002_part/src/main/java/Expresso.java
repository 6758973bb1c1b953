import javax.swing.SwingUtilities;

public class Expresso extends FenetreTortue
{
   public static int baseFenetre = 600;
   public static int hauteurFenetre = 700;
   public static String titreFenetre = "Arbre_relief2";
   public static boolean zoneTexte = false;

   // textes des items des boutons ----------------------------------------------------------
   public static String[] nomsBoutonsLigne1 = new String[]{
      "Quitter"};
   public static String[] nomsBoutonsLigne2 = new String[]{
      };

   // textes des items des menus ------------------------------------------------------------
   public static String[] nomsMenus1 = new String[]{
      };
   public static String[] nomsMenus2 = new String[]{
      };
   public static String[] nomsMenus3 = new String[]{
      };
   public static String[] nomsMenus4 = new String[]{
      };
   public static String[] nomsMenus5 = new String[]{
      };
   public static String[] nomsMenus6 = new String[]{
      };
   public static String[] nomsMenus7 = new String[]{
      };
   public static String[] nomsMenus8 = new String[]{
      };


   // ajout des glissieres
   public static void ajoutDeGlissieres()
   {
      // valeurGlissiere(1) to (4) are read as length, coefficient, angle and level, in the order
      // added here.
      ajouterGlissiereLigne1("Longueur du tronc",0,125,100,2);
      ajouterGlissiereLigne1("Coefficient",0.5,0.8,0.7,2);
      ajouterGlissiereLigne2("Angle",0,90,30,2);
      ajouterGlissiereLigne2("Niveau",0,8,2,0);
   }

   //CONSTRUCTION de l'image initiale
   public void initialisation()
   {
     /* Instructions exécutées une fois au lancement du programme. */
		
		leveCrayon();
		// Moves 200 units without drawing, so the tree's base sits below the start point.
		recule(200);
		baisseCrayon();
		arbre(valeurGlissiere(1),valeurGlissiere(3),valeurGlissiere(2),0);
   }


   /**
    * Draws a trunk of length l and three sub-trees scaled by c, then returns the turtle to its
    * starting point and heading. The callers rely on this to place each sibling. Levels 0 to the
    * "Niveau" value are drawn, giving (3^(n+1)-1)/2 trunks: 13 for the default 2, 9841 for 8.
    */
   public void arbre(double l, double angle, double c, int niveau){
		// Read on every call, so the depth always follows the current slider.
		int niveau_max = valEnt(valeurGlissiere(4));
		if (niveau > niveau_max)
		{
			return;
		}
		else
		{
			avance(l);
			// The trunk is a thin triangle with a 2-degree apex. With l = 100 its base is
			// 2*100*tan(2) ≈ 7 wide, and the turtle ends back at the top.
			gauche(178.0);
			avance(l/cosD(2.0));
			gauche(92.0);
			avance(2.0*l*tanD(2.0));
			gauche(92.0);
			avance(l/cosD(2.0));
			couleurCrayon(bleu);
			// The triangle leaves the heading 2 degrees to the left. The extra 2 cancels that
			// before turning right by angle.
			droite(angle + 2.0); 
			arbre(c*l,angle,c,niveau+1);
			gauche(2*angle);
			arbre(c*l,angle,c,niveau+1);
			droite(angle);
			// The third branch starts a third of the way down the trunk. Unwinding 2l/3 afterwards
			// gets the turtle back to the base.
			recule(l/3.0);
			droite(angle);
			arbre(c*l,angle,c,niveau+1);
			gauche(angle);
			recule(2.0*l/3.0);
			couleurCrayon(noir);
	}

}
   public void actionBouton1()
   {
      quitter();
      // Bouton nomsBoutonsLigne1[0] : « Quitter ».
   }

   public void actionBouton2()
   {
   }


   public void actionMenu1Item1()   {   // Intervient si on clique sur le menu 1
      // ou sur son premier item si l'affichage se fait via des items.
      // À compléter.
   }

   public void actionMenu1Item2()   {   // 2ème item du menu1  se fait
      // via des items. À compléter.
   }

   // les actions associees aux glissieres =======================================

   public void actionGlissiere1(double valeur)
   {  // efface le dessin avant de le refaire
      videGraphique();
		leveCrayon();
		recule(200);
		baisseCrayon();
		arbre(valeurGlissiere(1),valeurGlissiere(3),valeurGlissiere(2),0);
   }

   public void actionGlissiere2(double valeur)
   {  // efface le dessin avant de le refaire
      videGraphique();
		leveCrayon();
		recule(200);
		baisseCrayon();
		arbre(valeurGlissiere(1),valeurGlissiere(3),valeurGlissiere(2),0);
   }

   public void actionGlissiere3(double valeur)
   {  // efface le dessin avant de le refaire
      videGraphique();
		leveCrayon();
		recule(200);
		baisseCrayon();
		arbre(valeurGlissiere(1),valeurGlissiere(3),valeurGlissiere(2),0);
   }

   public void actionGlissiere4(double valeur)
   {  // efface le dessin avant de le refaire
      videGraphique();
		leveCrayon();
		recule(200);
		baisseCrayon();
		arbre(valeurGlissiere(1),valeurGlissiere(3),valeurGlissiere(2),0);
   }

   // des que la souris clique dans la zone de dessin.
   public void clicSouris(double x, double y)
   {
   }

   // les 3 indiquent la position du clic lorsqu'il commence (DEBUT)
   // ou se poursuit (EN_COURS) ou se termine (FIN). La situation courante est donnee
   // par (x,y).
   public void debutGlisser(double x, double y)
   {
   }
   public void finGlisser(double x, double y)
   {
   }
   public void glisserEnCours(double x, double y)
   {
   }

   //   La fenetre est-elle redimensionnee ?
   public void actionTailleChange()
   {  // recentre la tortue puis redessine
      // recule(200) is relative, so the turtle is recentred first.
      centreTortue();
		videGraphique();
		leveCrayon();
		recule(200);
		baisseCrayon();
		arbre(valeurGlissiere(1),valeurGlissiere(3),valeurGlissiere(2),0);
   }

   // -------------------------------------------
   // iniatilisations Generales
   // -------------------------------------------
   public static String[][] Menus = new String[][]{nomsMenus1, nomsMenus2, nomsMenus3, nomsMenus4,
                                            nomsMenus5, nomsMenus6, nomsMenus7, nomsMenus8};

   public Expresso(int l, int h, String titre, String[] nomsBoutons1, String[] nomsBoutons2,
                   String[][] Menus, boolean avecTexte)
   {
      super(l, h, titre, nomsBoutons1, nomsBoutons2, Menus, avecTexte);
   }

   public Expresso()
   {
      this(baseFenetre, hauteurFenetre, titreFenetre,
           nomsBoutonsLigne1, nomsBoutonsLigne2, Menus, zoneTexte);
   }

   public static void executer(boolean applet)
   {
      // The sliders must exist before initialisation reads them.
      initGlissieres();
      ajoutDeGlissieres();
      Expresso maFenetre = new Expresso();
      faireApplet(applet);
      maFenetre.toFront();
      maFenetre.initialisation();
   }


   public static void main(String[] args)
   {
      // lancement dans le fil d'evenements Swing
      SwingUtilities.invokeLater(
         new Runnable()
         {
            public void run()
            {
               // Builds the window on the Swing event thread.
               Expresso.executer(false);
            }
         });
   }
}
