/*
 * Builds the Swing layout for a page that shows an old Aktenzeichen and takes a new one, either as
 * a number and a year in two up-down fields or as free text. The constructor runs initComponents,
 * which creates every component and nests it. It then puts a content panel in the center and a
 * button row at the south of this page's BorderLayout. The entry area is a card stack, and its
 * first card, the number and year pair, is the one CardLayout shows until another card is
 * selected. The class is abstract and attaches no listeners; its components are package-private
 * fields that code in the same package can read.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
* Ui_AktenzeichenDialog.java<br>
* <br>
* <p>Oberfl&auml;che zum &Auml;ndern des Aktenzeichens einer Akte.</p>
*/
abstract public class Ui_AktenzeichenDialog extends SwingMyFramePage
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Each component field stays null until initComponents assigns it, which the constructor does
     * first.
     */
    JPanel fm_ContentPanel;
    JLabel fm_TextAltesAktenzeichen;
    JLabel fm_AltesAktenzeichenLabel;
    JLabel fm_TextNeuesAktenzeichen;
    JLabel fm_AblageA;
    StackPanel fm_AktenzeichenStack;
    JPanel fm_ZenlatroAktenzeichenPage;
    JUpDownTextField fm_NeuNummerSpin;
    JLabel fm_hSpacer1;
    JUpDownTextField fm_NeuJahrSpin;
    JPanel fm_AnwenderAktenzeichenPage;
    JTextField fm_AnwenderAktenzeichenEdit;
    JPanel fm_ButtonPanel;
    JButton fm_HelpButton;
    JButton fm_cancelButton;
    JButton fm_okButton;

    
    /**
     * initComponents must run first, because fm_HelpButton is null until it is created there. The
     * client property asks look-and-feels that honor it, such as macOS Aqua, to draw the round
     * help button style; other look-and-feels ignore it.
     */
    public Ui_AktenzeichenDialog()
    {
        initComponents();
        fm_HelpButton.putClientProperty ("JButton.buttonType", "help");
    }
    
    
      /**
       * Creates all components first and then configures and nests them from the top down; each
       * block fills a container before that container is added to its parent.
       */
      private void initComponents() {
        fm_ContentPanel = new JPanel();
        fm_TextAltesAktenzeichen = new JLabel();
        fm_AltesAktenzeichenLabel = new JLabel();
        fm_TextNeuesAktenzeichen = new JLabel();
        fm_AblageA = new JLabel();
        fm_AktenzeichenStack = new StackPanel();
        fm_ZenlatroAktenzeichenPage = new JPanel();
        fm_NeuNummerSpin = new JUpDownTextField();
        fm_hSpacer1 = new JLabel();
        fm_NeuJahrSpin = new JUpDownTextField();
        fm_AnwenderAktenzeichenPage = new JPanel();
        fm_AnwenderAktenzeichenEdit = new JTextField();
        fm_ButtonPanel = new JPanel();
        fm_HelpButton = new JButton();
        fm_cancelButton = new JButton();
        fm_okButton = new JButton();

        //======== this ========
        setName("this");
        setLayout(new BorderLayout());

        //======== fm_ContentPanel ========
        {
            fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
            fm_ContentPanel.setOpaque(true);
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // Five columns and four rows. The outer columns and the outer rows grow alike, so the
            // two content rows stay centered in both directions. hidemode 1 keeps the cell of an
            // invisible component but gives that component zero size.
            fm_ContentPanel.setLayout(new MigLayout(
                "insets 0,hidemode 1,gap 0 0",
                // columns
                "[41apt,grow,fill]" +
                "0[115apt:n,shrink 0,left]" +
                "12apt[shrink 0,right]" +
                "0[207,grow 20,fill]" +
                "[41apt,grow,fill]",
                // rows
                "[51apt:n,grow,fill]" +
                "[shrink 0,fill]" +
                "12apt[shrink 0,fill]" +
                "[51apt:n,grow,fill]"));

            //---- fm_TextAltesAktenzeichen ----
            fm_TextAltesAktenzeichen.setText("Altes Aktenzeichen:");
            fm_TextAltesAktenzeichen.setName("TextAltesAktenzeichen");
            // MigLayout cells are given as column then row, so this label sits in column 1, row 1,
            // and the old value sits beside it in column 3.
            fm_ContentPanel.add(fm_TextAltesAktenzeichen, "cell 1 1");

            //---- fm_AltesAktenzeichenLabel ----
            fm_AltesAktenzeichenLabel.setName("AltesAktenzeichenLabel");
            // This label gets no text here, and nothing in this file sets its value.
            fm_ContentPanel.add(fm_AltesAktenzeichenLabel, "cell 3 1");

            //---- fm_TextNeuesAktenzeichen ----
            fm_TextNeuesAktenzeichen.setText("Neues Aktenzeichen:");
            fm_TextNeuesAktenzeichen.setName("TextNeuesAktenzeichen");
            fm_ContentPanel.add(fm_TextNeuesAktenzeichen, "cell 1 2");

            //---- fm_AblageA ----
            fm_AblageA.setText("A- ");
            fm_AblageA.setName("AblageA");
            // The fixed "A- " prefix occupies the right-aligned column 2, so it stands directly
            // before the new-number entry in column 3.
            fm_ContentPanel.add(fm_AblageA, "cell 2 2");

            //======== fm_AktenzeichenStack ========
            {
                fm_AktenzeichenStack.setName("AktenzeichenStack");
                // CardLayout shows one page at a time. The first page added, card1, stays visible
                // until a card is selected by its name.
                fm_AktenzeichenStack.setLayout(new CardLayout());

                //======== fm_ZenlatroAktenzeichenPage ========
                {
                    fm_ZenlatroAktenzeichenPage.setName("ZenlatroAktenzeichenPage");
                    // X_AXIS places the number field, the dash label and the year field side by
                    // side in the order they are added.
                    fm_ZenlatroAktenzeichenPage.setLayout(new BoxLayout(fm_ZenlatroAktenzeichenPage, BoxLayout.X_AXIS));

                    //---- fm_NeuNummerSpin ----
                    fm_NeuNummerSpin.setToolTipText("<html>Geben Sie hier bitte die laufende<br />Nummer des neuen Aktenzeichens ein.</html>");
                    fm_NeuNummerSpin.setName("NeuNummerSpin");
                    fm_ZenlatroAktenzeichenPage.add(fm_NeuNummerSpin);

                    //---- fm_hSpacer1 ----
                    fm_hSpacer1.setText("  -  ");
                    fm_hSpacer1.setHorizontalAlignment(SwingConstants.CENTER);
                    fm_hSpacer1.setName("hSpacer1");
                    fm_ZenlatroAktenzeichenPage.add(fm_hSpacer1);

                    //---- fm_NeuJahrSpin ----
                    fm_NeuJahrSpin.setToolTipText("<html>Geben Sie hier bitte das aktuelle<br />Jahr des neuen Aktenzeichens ein.</html>");
                    fm_NeuJahrSpin.setName("NeuJahrSpin");
                    fm_ZenlatroAktenzeichenPage.add(fm_NeuJahrSpin);
                }
                // card1 and card2 are the names this CardLayout uses to switch between
                // number-and-year entry and free-text entry.
                fm_AktenzeichenStack.add(fm_ZenlatroAktenzeichenPage, "card1");

                //======== fm_AnwenderAktenzeichenPage ========
                {
                    fm_AnwenderAktenzeichenPage.setToolTipText("<html>Geben Sie hier das Aktenzeichen<br />f\u00fcr die Akte ein. F\u00fcr die Vergabe<br />des Aktenzeichens sind Sie selbst<br />verantwortlich, Zenlatro pr\u00fcft (und warnt)<br />lediglich, ob ggf. ein doppeltes Aktenzeichen<br />vergeben werden soll.</html>");
                    fm_AnwenderAktenzeichenPage.setName("AnwenderAktenzeichenPage");
                    // With only one card, this CardLayout makes the text field fill the whole
                    // page.
                    fm_AnwenderAktenzeichenPage.setLayout(new CardLayout());

                    //---- fm_AnwenderAktenzeichenEdit ----
                    fm_AnwenderAktenzeichenEdit.setToolTipText("<html>Geben Sie hier das Aktenzeichen f\u00fcr die<br />Akte ein. F\u00fcr die Vergabe des Aktenzeichens<br />sind Sie selbst verantwortlich, Zenlatro pr\u00fcft<br />(und warnt) lediglich, ob ggf. ein doppeltes<br />Aktenzeichen vergeben wurde.</html>");
                    fm_AnwenderAktenzeichenEdit.setName("AnwenderAktenzeichenEdit");
                    fm_AnwenderAktenzeichenPage.add(fm_AnwenderAktenzeichenEdit, "card1");
                }
                fm_AktenzeichenStack.add(fm_AnwenderAktenzeichenPage, "card2");
            }
            // The stack takes a single cell, so switching cards changes the entry without moving
            // the labels around it.
            fm_ContentPanel.add(fm_AktenzeichenStack, "cell 3 2");
        }
        add(fm_ContentPanel, BorderLayout.CENTER);

        //======== fm_ButtonPanel ========
        {
            fm_ButtonPanel.setName("ButtonPanel");
            // Help goes in column 0 and cancel in column 1 at the left. The empty growing column 2
            // pushes the OK button in column 3 to the right edge.
            fm_ButtonPanel.setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                // columns
                "12apt[shrink 0,fill]" +
                "12apt[118apt:n,shrink 0,fill]" +
                "0[grow,fill]" +
                "0[118apt:n,shrink 0,fill]" +
                "12apt",
                // rows
                "6apt[shrink 0,center]" +
                "12apt"));

            //---- fm_HelpButton ----
            fm_HelpButton.setText("?");
            fm_HelpButton.setName("HelpButton");
            fm_ButtonPanel.add(fm_HelpButton, "cell 0 0");

            //---- fm_cancelButton ----
            fm_cancelButton.setText("Abbruch");
            fm_cancelButton.setToolTipText("<html>Bricht diesen Vorgang ab.<br />Das Aktenzeichen wird<br />nicht ver\u00e4ndert.</html>");
            fm_cancelButton.setName("cancelButton");
            fm_ButtonPanel.add(fm_cancelButton, "cell 1 0");

            //---- fm_okButton ----
            fm_okButton.setText("\u00c4ndern");
            fm_okButton.setToolTipText("<html>\u00c4ndert das Aktenzeichen und<br />\u00fcbernimmt das neue Aktenzeichen.</html>");
            fm_okButton.setName("okButton");
            fm_ButtonPanel.add(fm_okButton, "cell 3 0");
        }
        add(fm_ButtonPanel, BorderLayout.SOUTH);
    }
}
