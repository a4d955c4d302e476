/*
 * Builds an abstract summary page with a read-only HTML view in a scroll pane. Below it are a
 * consent checkbox and a "view data" toggle button. A one-column MigLayout grid gives all extra
 * height to the HTML view. The constructor fills the package-private fields through
 * initComponents, then applies a client property to the toggle, so that call depends on
 * initComponents having run first.
 */
package de.zenlatro.gui.update;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_LizenzUebersichtPage
  extends SwingMyPage
{
  private static final long serialVersionUID = 1L;
  JScrollPane fm_scrollPane1;
  JEditorPane fm_UebersichtBrowser;
  JPanel fm_panel1;
  JCheckBox fm_DatenschutzCheck;
  JToggleButton fm_DatenButton;
  
  public Ui_LizenzUebersichtPage()
  {
    initComponents();

    
    // This must come after initComponents because fm_DatenButton is still null before it.
    // Look-and-feels that do not know this client property simply ignore it.
    this.fm_DatenButton.putClientProperty("JButton.buttonType", "segmentedTextured");
  }

  private void initComponents()
  {
    fm_scrollPane1 = new JScrollPane();
    fm_UebersichtBrowser = new JEditorPane();
    fm_panel1 = new JPanel();
    fm_DatenschutzCheck = new JCheckBox();
    fm_DatenButton = new JToggleButton();

    
    // Uses a null border, unlike the empty border on the sibling pages; both leave no visible
    // frame.
    setBorder(null);
    setName("this");
    // "gap 0 0" removes default gaps, so the only spacing comes from the explicit 12apt and 6apt
    // gaps. Row 0 is the only growing row, so the HTML view takes all extra height.
    setLayout(new MigLayout(
      "insets 0,hidemode 3,gap 0 0",
      "12apt[200apt,grow,fill]12apt",
      "12apt[30apt,grow,fill]6apt[shrink 0,center]12apt"));

    
    // Sets the preferred size in pixels (472 wide, 255 high), which sets the page's preferred size
    // before any resizing.
    fm_scrollPane1.setPreferredSize(new java.awt.Dimension(472, 255));
    
    fm_scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    
    fm_scrollPane1.setToolTipText("<html>Dieses Fenster zeigt den Aufbau der Rechnung,<br />wie er sich aufgrund der eingegebenen Geb\u00fchren ergibt.</html>");
    
    fm_scrollPane1.setName("scrollPane1");

    
    // The text/html content type must be set before HTML text is assigned so it renders rather
    // than showing tags; setEditable(false) makes the view display-only.
    fm_UebersichtBrowser.setContentType("text/html");
    fm_UebersichtBrowser.setEditable(false);
    
    fm_UebersichtBrowser.setName("UebersichtBrowser");
    
    fm_scrollPane1.setViewportView(fm_UebersichtBrowser);
    add(fm_scrollPane1, "cell 0 0");

    
    fm_panel1.setName("panel1");
    // The checkbox column grows and the button column does not shrink, so the button keeps its
    // width while the checkbox text takes the rest of the row.
    fm_panel1.setLayout(new MigLayout(
      "insets 0,hidemode 3",
      "0[grow,fill]6apt[shrink 0,fill]0",
      "0[shrink 0,center]0"));

    
    fm_DatenschutzCheck.setText("Ich bin mit der \u00dcbermittlung der Daten einverstanden");
    fm_DatenschutzCheck.setName("DatenschutzCheck");
    
    fm_panel1.add(fm_DatenschutzCheck, "cell 0 0");

    
    fm_DatenButton.setText("Daten ansehen");
    
    // The float argument selects the size overload of deriveFont, shrinking the font by one point,
    // for example from 13 to 12; an int argument would change the style instead.
    fm_DatenButton.setFont(fm_DatenButton.getFont().deriveFont(fm_DatenButton.getFont().getSize() - 1f));
    
    fm_DatenButton.setName("DatenButton");
    
    // gapy 2 adds a small vertical gap to the toggle's cell.
    fm_panel1.add(fm_DatenButton, "cell 1 0,gapy 2");
    add(fm_panel1, "cell 0 1");
    
  }
}
