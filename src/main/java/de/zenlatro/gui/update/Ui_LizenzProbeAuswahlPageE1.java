/*
 * Builds an abstract Swing page with three large command buttons stacked in the middle column of a
 * MigLayout grid. Each button gets a bold blue heading and a grey explanation in HTML, plus the
 * same arrow icon. The constructor runs initComponents once, so the button fields are filled
 * before any subclass constructor body runs. Spacer rows above, between and below the buttons, and
 * the two side columns, take up any extra space when the page is resized.
 */
package de.zenlatro.gui.update;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.BorderFactory;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_LizenzProbeAuswahlPageE1
  extends SwingMyPage
{
  private static final long serialVersionUID = 1L;
  /**
   * Package-private so subclasses in this package can attach behaviour; each is assigned only in
   * initComponents.
   */
  CommandLineButton fm_NeubestellungButton;
  CommandLineButton fm_NeukaufButton;
  CommandLineButton fm_VertriebButton;
  
  public Ui_LizenzProbeAuswahlPageE1()
  {
    // initComponents is private, so subclasses cannot override it; it runs before any subclass
    // field initializer or constructor body.
    initComponents();
  }

  private void initComponents()
  {
    fm_NeubestellungButton = new de.zenlatro.richclient.CommandLineButton();
    fm_NeukaufButton = new de.zenlatro.richclient.CommandLineButton();
    fm_VertriebButton = new CommandLineButton();

    
    setBorder(BorderFactory.createEmptyBorder());
    setName("this");
    // The side columns grow with weight 50 and the middle column with the default 100, so 200
    // extra pixels split 50/100/50. Only the even spacer rows grow (weights 30, 20, 20, 40), so
    // 110 extra pixels of height split 30/20/20/40 and the button rows keep their size.
    setLayout(new MigLayout(
      "insets 0,hidemode 3",
      "[7:n,grow 50,fill][456apt,grow,fill][7:n,grow 50,fill]",
      "0[12apt,grow 30,center]0[120apt:n,fill]0[19apt,grow 20,fill]0[96apt:n,fill]0[19apt,grow 20,fill]0[96apt:n,fill]0[12apt,grow 40,fill]0"));

    
    fm_NeubestellungButton.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;margin:0;\">Zenlatro bestellen</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">Sie k\u00f6nnen Zenlatro bestellen und werden im Anschluss an die Bestellung sofort mit den bestellten Arbeitspl\u00e4tzen freigeschaltet.</p></body></html>");
    
    // The path starts with a slash, so it resolves from the classpath root even though getClass()
    // returns the concrete subclass. If the resource is absent, getResource returns null and the
    // ImageIcon constructor throws, so page construction fails.
    fm_NeubestellungButton.setLabelIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
    
    fm_NeubestellungButton.setZenlatroStyleOnly(false);
    
    fm_NeubestellungButton.setImageInsets(new java.awt.Insets(5, 5, 5, 5));
    
    fm_NeubestellungButton.setInsets(new java.awt.Insets(0, 5, 5, 5));
    
    // This component name is independent of the field name, so renaming the field does not change
    // getName().
    fm_NeubestellungButton.setName("NeubestellungButton");
    
    // Buttons sit only in rows 1, 3 and 5, which have fixed minimum heights; rows 0, 2, 4 and 6
    // stay empty as spacers.
    add(fm_NeubestellungButton, "cell 1 1");

    
    fm_NeukaufButton.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;margin:0;\">Zenlatro wurde bereits gekauft</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">Wenn Sie Zenlatro bereits gekauft haben, klicken Sie bitte hier und geben Sie anschlie\u00dfend Ihre Kundennummer ein.</p></body></html>");
    
    fm_NeukaufButton.setLabelIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
    
    fm_NeukaufButton.setZenlatroStyleOnly(false);
    
    fm_NeukaufButton.setImageInsets(new java.awt.Insets(5, 5, 5, 5));
    
    fm_NeukaufButton.setInsets(new java.awt.Insets(0, 5, 5, 5));
    
    fm_NeukaufButton.setName("NeukaufButton");
    
    add(fm_NeukaufButton, "cell 1 3");

    
    fm_VertriebButton.setText("<html><body><p style=\"font-weight:bold;font-size:1.2em;color:#246Dbf;margin:0;\">Testzeitraum verl\u00e4ngern</p><p style=\"margin:0;margin-top:6px;font-size:1.1em;color:#666666\">Wenn Sie f\u00fcr die Evaluierung von Zenlatro mehr Zeit ben\u00f6tigen, k\u00f6nnen Sie den Testzeitraum verl\u00e4ngern lassen. </p></body></html>\n");
    
    fm_VertriebButton.setLabelIcon(new javax.swing.ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
    
    fm_VertriebButton.setZenlatroStyleOnly(false);
    
    fm_VertriebButton.setImageInsets(new java.awt.Insets(5, 5, 5, 5));
    
    fm_VertriebButton.setInsets(new java.awt.Insets(0, 5, 5, 5));
    
    fm_VertriebButton.setName("VertriebButton");
    
    add(fm_VertriebButton, "cell 1 5");
  }
}
