/*
 * Builds the Swing form of an appointment dialog as an abstract page. The constructor runs
 * initComponents, which creates the widgets, configures them and places them in panels, then
 * applies client properties and a size that need the finished widgets. The page uses a
 * BorderLayout: a MigLayout content panel of four columns and seventeen rows fills the center, and
 * a MigLayout row of buttons sits at the bottom. Two small nested panels hold the location field
 * and the remark field. The shown code registers no listeners and loads no data; widgets reach
 * other code only through the package-access fields.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroLinkButton;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings({"SuspiciousNameCombination", "unused"})
public abstract class Ui_TerminDialog extends SwingMyFramePage
{

    // Swing components are Serializable, and the fixed value keeps the serialized form's version
    // the same when this class is recompiled.
    private static final long serialVersionUID = 1L;

    // Builds the whole widget tree first, then adds look-and-feel hints and one size that can only
    // be set once the widgets exist.
    public Ui_TerminDialog( )
    {
        // Must come first, because every field is null until initComponents assigns it; any
        // putClientProperty call before it would throw NullPointerException.
        this.initComponents( );

        // Client properties are plain key/value entries on the component. A look and feel that
        // reads this key, such as Aqua on macOS, draws the button in its textured style, and
        // others simply ignore it.
        this.fm_DruckenButton.putClientProperty( "JButton.buttonType", "textured" );
        this.fm_VerbindenButton.putClientProperty( "JButton.buttonType", "textured" );
        this.fm_TeilnehmerButton.putClientProperty( "JButton.buttonType", "textured" );
        this.fm_TerminNeuButton.putClientProperty( "JButton.buttonType", "textured" );
        this.fm_ExpandButton.putClientProperty( "JButton.buttonType", "textured" );

        // Same mechanism for a smaller control size. The Teilnehmer button gets both the textured
        // style and the small variant, and the Erledigt checkbox and its date field also get a
        // one-point smaller font in initComponents.
        this.fm_TeilnehmerButton.putClientProperty( "JComponent.sizeVariant", "small" );
        this.fm_ErledigtButton.putClientProperty( "JComponent.sizeVariant", "small" );
        this.fm_ErledigtAmCombo.putClientProperty( "JComponent.sizeVariant", "small" );
        this.fm_AbbrechenButton.putClientProperty( "JButton.buttonType", "textured" );

        // fm_AktenPersonNameLabel is an ZenlatroLinkButton, while fm_NotiertVonLabel is a plain
        // JLabel. Copying the font makes the two gray value lines in rows 0 and 1 look the same.
        this.fm_NotiertVonLabel.setFont( this.fm_AktenPersonNameLabel.getFont( ) );
        // Runs after initComponents, so the scroll pane already sits in row 16. That is the only
        // row of the content panel marked grow, so extra height goes to the note area. The 100x100
        // request is passed through SwingSizeHelper.GetScale before it is set.
        this.fm_ExpandScrollPane.setPreferredSize( SwingSizeHelper.GetScale( new Dimension( 100, 100 ) ) );
    }

    // Creates all components first, then configures and places them panel by panel. The order of
    // the add calls does not decide placement, because every MigLayout add names an explicit cell
    // as "cell column row [spanx spany]".
    private void initComponents( )
    {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        this.fm_ContentPanel = new JPanel( );
        this.fm_ZuordnungLabel = new JLabel( );
        this.fm_AktenPersonNameLabel = new ZenlatroLinkButton( );
        this.fm_label5 = new JLabel( );
        this.fm_NotiertVonLabel = new JLabel( );
        this.fm_LinkHinweisLabel = new JLabel( );
        this.fm_LinkLabel = new ZenlatroLinkButton( );
        this.fm_separator1 = new JSeparator( );
        this.fm_label_3 = new JLabel( );
        this.fm_TerminBearbeiterCombo = new JComboBox<>( );
        this.fm_TeilnehmerLabel = new JLabel( );
        this.fm_TeilnehmerButton = new JButton( );
        this.fm_label1 = new JLabel( );
        this.fm_CaldavSyncCombo = new JComboBox<>( );
        this.fm_separator2 = new JSeparator( );
        this.fm_label4 = new JLabel( );
        this.fm_TerminArtCombo = new JComboBox<>( );
        this.fm_TerminNeuButton = new ZenlatroSVGButton( );
        this.fm_StrasseText = new JLabel( );
        this.fm_panel2 = new JPanel( );
        this.fm_TerminOrtEdit = new JTextField( );
        this.fm_LocaleButton = new ZenlatroSVGButton( );
        this.fm_label6 = new JLabel( );
        this.fm_DatumCombo = new JPopTextField( );
        this.fm_label7 = new JLabel( );
        this.fm_UhrzeitSpin = new JUpDownTextField( );
        this.fm_EndZeitLabel = new JLabel( );
        this.fm_label11 = new JLabel( );
        this.fm_DauerSpin = new JUpDownTextField( );
        this.fm_ErledigtButton = new JCheckBox( );
        this.fm_ErledigtAmCombo = new JPopTextField( );
        this.fm_separator3 = new JSeparator( );
        this.fm_label3 = new JLabel( );
        this.fm_panel1 = new JPanel( );
        this.fm_BemerkungEdit = new JTextField( );
        this.fm_ExpandButton = new ZenlatroSVGButton( );
        this.fm_ExpandScrollPane = new JScrollPane( );
        this.fm_NotizText = new JTextArea( );
        this.fm_ButtonPanel = new JPanel( );
        this.fm_AbbrechenButton = new JButton( );
        this.fm_VerbindenButton = new JButton( );
        this.fm_EintragenButton = new JButton( );
        this.fm_DruckenButton = new JButton( );
        // A single CellConstraints instance serves the one FormLayout panel, fm_panel1; all other
        // panels use MigLayout string constraints.
        CellConstraints cc = new CellConstraints( );

        //======== this ========
        this.setName( "this" );
        // With BorderLayout, the content panel added at CENTER takes all spare space, while the
        // button panel at PAGE_END keeps its preferred height.
        this.setLayout( new BorderLayout( ) );

        //======== fm_ContentPanel ========
        {
            this.fm_ContentPanel.setBorder( null );
            this.fm_ContentPanel.setOpaque( true );
            // Only the container is made non-focusable, so focus traversal goes to its child
            // fields and skips the panel itself.
            this.fm_ContentPanel.setFocusable( false );
            this.fm_ContentPanel.setName( "ContentPanel" );
            // Columns: 0 holds left-aligned labels at least 161apt wide, 1 and 2 hold values, and
            // 3 is a 32apt slot for the square icon buttons. Only column 2 is marked grow, so it
            // takes all extra width. Rows: rows 3, 7 and 14 are fixed at 12apt for the separators,
            // row 16 alone grows, and "0" ends with no bottom gap. hidemode 2 gives hidden
            // components zero size and zero gaps while their cells stay in the grid.
            this.fm_ContentPanel.setLayout( new MigLayout( "insets 0,hidemode 2",
                // columns
                "12apt[161apt:n,shrink 0,left]" +
                "6apt[80apt:n,shrink 0,fill]" +
                "6apt[120apt,grow,fill]" +
                "3apt[32apt,shrink 0,fill]" +
                "12apt",
                // rows
                "3apt[shrink 0,center]" +
                "3apt[shrink 0,center]" +
                "3apt[shrink 0,center]" +
                "3apt[12apt,shrink 0,center]" +
                "3apt[shrink 0,fill]" +
                "6apt[shrink 0,fill]" +
                "6apt[shrink 0,center]" +
                "3apt[12apt,shrink 0]" +
                "3apt[shrink 0,center]" +
                "3apt[shrink 0,center]" +
                "3apt[shrink 0,fill]" +
                "3apt[shrink 0,fill]" +
                "3apt[shrink 0,center]" +
                "6apt[shrink 0,center]" +
                "12apt[12apt,shrink 0,center]" +
                "3apt[shrink 0,fill]" +
                "6apt[grow,shrink 0,fill]" +
                "0" ) );

            //---- fm_ZuordnungLabel ----
            this.fm_ZuordnungLabel.setText( "Akte:" );
            // Component names repeat the field names without the fm_ prefix; the page itself is
            // named "this".
            this.fm_ZuordnungLabel.setName( "ZuordnungLabel" );
            this.fm_ContentPanel.add( this.fm_ZuordnungLabel, "cell 0 0" );

            //---- fm_AktenPersonNameLabel ----
            this.fm_AktenPersonNameLabel.setToolTipText( "<html>Zeigt die Akte (oder die Person)<br />an, f\u00fcr die der Termin eingetragen<br />wird.</html>" );
            this.fm_AktenPersonNameLabel.setText( "277/09 Meier ./. M\u00fcller" );
            this.fm_AktenPersonNameLabel.setForeground( Color.gray );
            this.fm_AktenPersonNameLabel.setEnabled( false );
            this.fm_AktenPersonNameLabel.setName( "AktenPersonNameLabel" );
            // "cell 1 0 2 1" starts at column 1, row 0 and spans two columns, so growx stretches
            // the link over both value columns up to the icon column.
            this.fm_ContentPanel.add( this.fm_AktenPersonNameLabel, "cell 1 0 2 1,growx" );

            //---- fm_label5 ----
            this.fm_label5.setText( "Notiert von:" );
            this.fm_label5.setName( "label5" );
            this.fm_ContentPanel.add( this.fm_label5, "cell 0 1" );

            //---- fm_NotiertVonLabel ----
            this.fm_NotiertVonLabel.setToolTipText( "<html>Dieser Termin wurde<br />(erstmalig) notiert von ... </html>" );
            this.fm_NotiertVonLabel.setText( "Erika Beispiel" );
            this.fm_NotiertVonLabel.setForeground( Color.gray );
            this.fm_NotiertVonLabel.setName( "NotiertVonLabel" );
            this.fm_ContentPanel.add( this.fm_NotiertVonLabel, "cell 1 1 2 1,growx" );

            //---- fm_LinkHinweisLabel ----
            this.fm_LinkHinweisLabel.setText( "Verbunden mit: " );
            this.fm_LinkHinweisLabel.setName( "LinkHinweisLabel" );
            this.fm_ContentPanel.add( this.fm_LinkHinweisLabel, "cell 0 2" );

            //---- fm_LinkLabel ----
            this.fm_LinkLabel.setToolTipText( "<html>Dieser Termin wurde<br />(erstmalig) notiert von ... </html>" );
            this.fm_LinkLabel.setText( "Telefonat mit Mandanten" );
            this.fm_LinkLabel.setForeground( Color.gray );
            this.fm_LinkLabel.setName( "LinkLabel" );
            this.fm_ContentPanel.add( this.fm_LinkLabel, "cell 1 2 2 1" );

            //---- fm_separator1 ----
            this.fm_separator1.setName( "separator1" );
            // Spans all four columns in row 3, whose height is fixed at 12apt, so the line sits
            // centered in a thin band.
            this.fm_ContentPanel.add( this.fm_separator1, "cell 0 3 4 1,growx" );

            //---- fm_label_3 ----
            this.fm_label_3.setText( "Mitarbeiter:" );
            this.fm_label_3.setName( "label_3" );
            this.fm_ContentPanel.add( this.fm_label_3, "cell 0 4" );

            //---- fm_TerminBearbeiterCombo ----
            this.fm_TerminBearbeiterCombo.setToolTipText( "<html>Tragen Sie bitte den Sachbearbeiter<br />ein, der den Termin wahrnehmen soll.</html>" );
            this.fm_TerminBearbeiterCombo.setName( "TerminBearbeiterCombo" );
            // Spans columns 1 to 3, so the combo's right edge lines up with the icon buttons below
            // it.
            this.fm_ContentPanel.add( this.fm_TerminBearbeiterCombo, "cell 1 4 3 1,growx" );

            //---- fm_TeilnehmerLabel ----
            this.fm_TeilnehmerLabel.setText( "Weitere Teilnehmer:" );
            this.fm_TeilnehmerLabel.setIcon( null );
            this.fm_TeilnehmerLabel.setName( "TeilnehmerLabel" );
            // Column 0 aligns left, so growx is what lets the label fill the column's full width
            // in row 5.
            this.fm_ContentPanel.add( this.fm_TeilnehmerLabel, "cell 0 5,growx" );

            //---- fm_TeilnehmerButton ----
            this.fm_TeilnehmerButton.setText( "Bearbeiten" );
            this.fm_TeilnehmerButton.setIcon( null );
            this.fm_TeilnehmerButton.setToolTipText( "<html>Klicken Sie hier, wenn Sie<br />weitere Teilnehmer hinzuf\u00fcgen<br />oder entfernen m\u00f6chten.</html>" );
            // A non-focusable button is skipped by Tab, and clicking it does not pull focus away
            // from a field being edited.
            this.fm_TeilnehmerButton.setFocusable( false );
            this.fm_TeilnehmerButton.setName( "TeilnehmerButton" );
            this.fm_ContentPanel.add( this.fm_TeilnehmerButton, "cell 1 5" );

            //---- fm_label1 ----
            this.fm_label1.setText( "CalDAV-Synchronisation:" );
            this.fm_label1.setName( "label1" );
            this.fm_ContentPanel.add( this.fm_label1, "cell 0 6" );

            //---- fm_CaldavSyncCombo ----
            this.fm_CaldavSyncCombo.setName( "CaldavSyncCombo" );
            // Takes only column 1, unlike the combos that span into the growing column 2.
            this.fm_ContentPanel.add( this.fm_CaldavSyncCombo, "cell 1 6,growx" );

            //---- fm_separator2 ----
            this.fm_separator2.setName( "separator2" );
            this.fm_ContentPanel.add( this.fm_separator2, "cell 0 7 4 1" );

            //---- fm_label4 ----
            this.fm_label4.setText( "Art des Termins:" );
            this.fm_label4.setName( "label4" );
            this.fm_ContentPanel.add( this.fm_label4, "cell 0 8" );

            //---- fm_TerminArtCombo ----
            this.fm_TerminArtCombo.setToolTipText( "<html>Bitte bestimmen Sie, was f\u00fcr<br />ein Termin stattfinden soll.</html>" );
            this.fm_TerminArtCombo.setName( "TerminArtCombo" );
            // Spans columns 1 and 2 only, leaving column 3 of row 8 free for the plus button
            // beside it.
            this.fm_ContentPanel.add( this.fm_TerminArtCombo, "cell 1 8 2 1,growx" );

            //---- fm_TerminNeuButton ----
            this.fm_TerminNeuButton.setToolTipText( "<html>Erstellt eine Terminvorlage,<br />die Sie sofort verwenden k\u00f6nnen.</html>" );
            // deriveFont(float) returns a new font of that size with the other attributes
            // unchanged. The int from getSize is widened by the 1f, so a 13-point font becomes 12
            // point.
            this.fm_TerminNeuButton.setFont( this.fm_TerminNeuButton.getFont( ).deriveFont( this.fm_TerminNeuButton
                .getFont( ).getSize( ) - 1f ) );
            this.fm_TerminNeuButton.setFocusable( false );
            this.fm_TerminNeuButton.setEnabledUri( "PlusRegular.svg" );
            // A 16x16 icon inside a 32x32 preferred size leaves a margin around the icon, and the
            // button fits exactly into the 32apt column 3.
            this.fm_TerminNeuButton.setIconHeight( 16 );
            this.fm_TerminNeuButton.setIconWidth( 16 );
            this.fm_TerminNeuButton.setNoText( true );
            this.fm_TerminNeuButton.setWidthFactor( 1.0F );
            this.fm_TerminNeuButton.setSVGIconTextGap( 0.0F );
            this.fm_TerminNeuButton.setHooverUri( "PlusHover.svg" );
            this.fm_TerminNeuButton.setDisabledUri( "PlusDisabled.svg" );
            this.fm_TerminNeuButton.setPressedUri( "PlusPressed.svg" );
            this.fm_TerminNeuButton.setSelectedUri( "PlusPressed.svg" );
            this.fm_TerminNeuButton.setPreferredSize( new Dimension( 32, 32 ) );
            // The hand cursor shows over this button only; other icon buttons set their own cursor
            // or keep the default.
            this.fm_TerminNeuButton.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
            this.fm_TerminNeuButton.setName( "TerminNeuButton" );
            this.fm_ContentPanel.add( this.fm_TerminNeuButton, "cell 3 8" );

            //---- fm_StrasseText ----
            this.fm_StrasseText.setText( "Ort des Termins:" );
            this.fm_StrasseText.setName( "StrasseText" );
            this.fm_ContentPanel.add( this.fm_StrasseText, "cell 0 9" );

            //======== fm_panel2 ========
            {
                this.fm_panel2.setName( "panel2" );
                // One column marked grow and fill stretches the location field across the whole
                // panel. hidemode 3 leaves a hidden component out of the layout entirely.
                this.fm_panel2.setLayout( new MigLayout( "insets 0,hidemode 3",
                    // columns
                    "[230apt,growprio 50,grow,fill]",
                    // rows
                    "[center]" ) );

                //---- fm_TerminOrtEdit ----
                this.fm_TerminOrtEdit.setToolTipText( "<html>Geben Sie hier bitte den Ort<br />des Termins ein, also z. B. &bdquo;Kanzlei&rdquo;<br />oder &bdquo;ArbG Berlin&rdquo;, &bdquo;Saal 119&rdquo; usw.</html>" );
                this.fm_TerminOrtEdit.setText( "sadfasdf sdfsdfasdf asdfsdfsadfasdf sdfsdfasdf asdfsdfsadfasdf sdfsdfasdf asdfsdfsadfasdf sdfsdfasdf asdfsdfsadfasdf sdfsdfasdf asdfsdfsadfasdf sdfsdfasdf asdfsdf" );
                // A JTextField's default preferred width follows its text, so the long initial
                // text would widen panel2 and column 2. The fixed preferred size removes that, and
                // the fill column sets the real width.
                this.fm_TerminOrtEdit.setPreferredSize( new Dimension( 100, 10 ) );
                this.fm_TerminOrtEdit.setName( "TerminOrtEdit" );
                this.fm_panel2.add( this.fm_TerminOrtEdit, "cell 0 0" );
            }
            // The wrapper spans columns 1 and 2 of row 9 and grows with them, beside the location
            // button in column 3.
            this.fm_ContentPanel.add( this.fm_panel2, "cell 1 9 2 1,growx" );

            //---- fm_LocaleButton ----
            this.fm_LocaleButton.setToolTipText( "<html>Erstellt eine Terminvorlage,<br />die Sie sofort verwenden k\u00f6nnen.</html>" );
            this.fm_LocaleButton.setFont( this.fm_LocaleButton.getFont( ).deriveFont( this.fm_LocaleButton.getFont( )
                .getSize( ) - 1f ) );
            this.fm_LocaleButton.setFocusable( false );
            this.fm_LocaleButton.setEnabledUri( "tool/LocationRegular.svg" );
            this.fm_LocaleButton.setNoText( true );
            this.fm_LocaleButton.setWidthFactor( 1.0F );
            this.fm_LocaleButton.setSVGIconTextGap( 0.0F );
            this.fm_LocaleButton.setHooverUri( "tool/LocationRed.svg" );
            this.fm_LocaleButton.setDisabledUri( "tool/LocationDisabled.svg" );
            this.fm_LocaleButton.setPressedUri( "tool/LocationRed.svg" );
            this.fm_LocaleButton.setPreferredSize( new Dimension( 32, 32 ) );
            this.fm_LocaleButton.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
            // The location icon is 28x28, larger than the 16x16 icons of the plus and expand
            // buttons, in the same 32x32 button size.
            this.fm_LocaleButton.setIconHeight( 28 );
            this.fm_LocaleButton.setIconWidth( 28 );
            this.fm_LocaleButton.setName( "LocaleButton" );
            this.fm_ContentPanel.add( this.fm_LocaleButton, "cell 3 9" );

            //---- fm_label6 ----
            this.fm_label6.setText( "Termin am:" );
            this.fm_label6.setName( "label6" );
            // From row 10 to 13 the labels move to column 1 and the inputs span columns 2 and 3,
            // indenting the date and time block by one column.
            this.fm_ContentPanel.add( this.fm_label6, "cell 1 10,growx" );

            //---- fm_DatumCombo ----
            this.fm_DatumCombo.setToolTipText( "<html>Geben Sie hier bitte ein,<br />wann der Termin stattfinden soll.</html>" );
            this.fm_DatumCombo.setEditable( true );
            this.fm_DatumCombo.setName( "DatumCombo" );
            // "cell 2 10 2 1" lets the date field cover the growing column and the icon column, so
            // it ends flush with the buttons above.
            this.fm_ContentPanel.add( this.fm_DatumCombo, "cell 2 10 2 1" );

            //---- fm_label7 ----
            this.fm_label7.setText( "Uhrzeit:" );
            this.fm_label7.setName( "label7" );
            this.fm_ContentPanel.add( this.fm_label7, "cell 1 11" );

            //---- fm_UhrzeitSpin ----
            this.fm_UhrzeitSpin.setToolTipText( "<html>Die Uhrzeit des Termins<br />in Stunden und Minuten.</html>" );
            this.fm_UhrzeitSpin.setName( "UhrzeitSpin" );
            this.fm_ContentPanel.add( this.fm_UhrzeitSpin, "cell 2 11 2 1" );

            //---- fm_EndZeitLabel ----
            this.fm_EndZeitLabel.setText( "bis morgen: 22:10 Uhr" );
            this.fm_EndZeitLabel.setForeground( Color.gray );
            this.fm_EndZeitLabel.setName( "EndZeitLabel" );
            // The end-time text is the only component in column 0 between rows 10 and 13, so it
            // sits left of the "Dauer:" label in row 12.
            this.fm_ContentPanel.add( this.fm_EndZeitLabel, "cell 0 12" );

            //---- fm_label11 ----
            this.fm_label11.setText( "Dauer:" );
            this.fm_label11.setName( "label11" );
            this.fm_ContentPanel.add( this.fm_label11, "cell 1 12" );

            //---- fm_DauerSpin ----
            this.fm_DauerSpin.setToolTipText( "<html>Der Zeitpunkt (die Stunde) des Termins.</html>" );
            this.fm_DauerSpin.setName( "DauerSpin" );
            // Same two-column span as the date and time fields, so the three inputs share the same
            // left and right edges.
            this.fm_ContentPanel.add( this.fm_DauerSpin, "cell 2 12 2 1" );

            //---- fm_ErledigtButton ----
            this.fm_ErledigtButton.setText( "Erledigt" );
            this.fm_ErledigtButton.setToolTipText( "<html>Hier k\u00f6nnen Sie den Termin<br />als erledigt markieren.</html>" );
            this.fm_ErledigtButton.setFont( this.fm_ErledigtButton.getFont( ).deriveFont( this.fm_ErledigtButton
                .getFont( ).getSize( ) - 1f ) );
            this.fm_ErledigtButton.setFocusable( false );
            this.fm_ErledigtButton.setName( "ErledigtButton" );
            // The checkbox takes the label column of row 13, and its date field next to it takes
            // columns 2 and 3.
            this.fm_ContentPanel.add( this.fm_ErledigtButton, "cell 1 13,growx" );

            //---- fm_ErledigtAmCombo ----
            this.fm_ErledigtAmCombo.setFont( this.fm_ErledigtAmCombo.getFont( ).deriveFont( this.fm_ErledigtAmCombo
                .getFont( ).getSize( ) - 1f ) );
            this.fm_ErledigtAmCombo.setName( "ErledigtAmCombo" );
            this.fm_ContentPanel.add( this.fm_ErledigtAmCombo, "cell 2 13 2 1" );

            //---- fm_separator3 ----
            this.fm_separator3.setName( "separator3" );
            // Row 14 has a 12apt gap before it instead of 3apt, which sets the remark section
            // apart from the date block.
            this.fm_ContentPanel.add( this.fm_separator3, "cell 0 14 4 1,growx" );

            //---- fm_label3 ----
            this.fm_label3.setText( "Bemerkung:" );
            this.fm_label3.setName( "label3" );
            this.fm_ContentPanel.add( this.fm_label3, "cell 0 15" );

            //======== fm_panel1 ========
            {
                this.fm_panel1.setName( "panel1" );
                // The column starts at 100 pixels and grows; the row uses its default height,
                // grows, and fills it, so the remark field stretches with the panel.
                this.fm_panel1.setLayout( new FormLayout( "100px:grow", "fill:default:grow" ) );

                //---- fm_BemerkungEdit ----
                this.fm_BemerkungEdit.setToolTipText( "<html>Geben Sie hier bitte eine passende<br />Beschreibung des Termins, bei<br />Gerichtsterminen z. B. &bdquo;G\u00fctetermin&rdquo;<br />usw., ein.</html>" );
                this.fm_BemerkungEdit.setName( "BemerkungEdit" );
                // FormLayout counts cells from 1, so xy(1, 1) is the single cell the layout above
                // defines.
                this.fm_panel1.add( this.fm_BemerkungEdit, cc.xy( 1, 1 ) );
            }
            // The remark wrapper spans columns 1 and 2 of row 15, leaving column 3 for the expand
            // button.
            this.fm_ContentPanel.add( this.fm_panel1, "cell 1 15 2 1,growx" );

            //---- fm_ExpandButton ----
            this.fm_ExpandButton.setFont( this.fm_ExpandButton.getFont( ).deriveFont( this.fm_ExpandButton.getFont( )
                .getSize( ) - 2f ) );
            this.fm_ExpandButton.setFocusable( false );
            this.fm_ExpandButton.setEnabledUri( "tool/PfeilRRegular.svg" );
            this.fm_ExpandButton.setIconHeight( 16 );
            this.fm_ExpandButton.setIconWidth( 16 );
            this.fm_ExpandButton.setNoText( true );
            this.fm_ExpandButton.setWidthFactor( 1.0F );
            this.fm_ExpandButton.setSVGIconTextGap( 0.0F );
            this.fm_ExpandButton.setHooverUri( "tool/PfeilRHover.svg" );
            this.fm_ExpandButton.setPressedUri( "tool/PfeilRPressed.svg" );
            this.fm_ExpandButton.setName( "ExpandButton" );
            this.fm_ContentPanel.add( this.fm_ExpandButton, "cell 3 15" );

            //======== fm_ExpandScrollPane ========
            {
                // Without a horizontal scroll bar, long lines would be cut off unless the text
                // area wraps them, which it does below.
                this.fm_ExpandScrollPane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
                // Leaves a 1-pixel empty margin between the viewport edge and the text.
                this.fm_ExpandScrollPane.setViewportBorder( new EmptyBorder( 1, 1, 1, 1 ) );
                this.fm_ExpandScrollPane.setName( "ExpandScrollPane" );

                //---- fm_NotizText ----
                this.fm_NotizText.setToolTipText( "<html>Eine kurze Notiz zu diesem Termin.</html>" );
                this.fm_NotizText.setWrapStyleWord( true );
                // setLineWrap wraps at the viewport width, and setWrapStyleWord makes breaks fall
                // between words rather than inside them. Together with the disabled horizontal
                // bar, the text area tracks the viewport width.
                this.fm_NotizText.setLineWrap( true );
                this.fm_NotizText.setName( "NotizText" );
                // The text area becomes the scrolled view, so only vertical scrolling appears once
                // the note is taller than the pane.
                this.fm_ExpandScrollPane.setViewportView( this.fm_NotizText );
            }
            // Spans all four columns of row 16, the growing row, so the note area takes both the
            // full width and any extra height.
            this.fm_ContentPanel.add( this.fm_ExpandScrollPane, "cell 0 16 4 1,growx" );
        }
        this.add( this.fm_ContentPanel, BorderLayout.CENTER );

        //======== fm_ButtonPanel ========
        {
            this.fm_ButtonPanel.setName( "ButtonPanel" );
            // "gap 0 0" removes MigLayout's default gaps, so only the explicit ones count: 12apt
            // at both edges and between the first two buttons, 6apt above and 12apt below the row.
            // Empty column 2 grows and pushes column 3 to the right edge.
            this.fm_ButtonPanel.setLayout( new MigLayout( "insets 0,hidemode 3,gap 0 0",
                // columns
                "12apt[90apt:n,shrink 0,center]" +
                "12apt[90apt:n,shrink 0,fill]" +
                "[14apt,grow,fill]" +
                "[90apt:n,shrink 0,fill]" +
                "12apt",
                // rows
                "6apt[shrink 0,center]" +
                "12apt" ) );

            //---- fm_AbbrechenButton ----
            this.fm_AbbrechenButton.setText( "Abbruch" );
            this.fm_AbbrechenButton.setToolTipText( "<html>Bricht den Dialog ab und verwirft<br />s\u00e4mtliche Eingaben oder \u00c4nderungen.</html>" );
            this.fm_AbbrechenButton.setName( "AbbrechenButton" );
            // Column 0 centers the button within its width of at least 90apt; columns 1 and 3
            // stretch their buttons to fill instead.
            this.fm_ButtonPanel.add( this.fm_AbbrechenButton, "cell 0 0" );

            //---- fm_VerbindenButton ----
            this.fm_VerbindenButton.setText( "Verbinden" );
            this.fm_VerbindenButton.setToolTipText( "<html>Verbindet diesen Termin mit Inhalten aus der Akte.</html>" );
            this.fm_VerbindenButton.setName( "VerbindenButton" );
            this.fm_ButtonPanel.add( this.fm_VerbindenButton, "cell 1 0" );

            //---- fm_EintragenButton ----
            this.fm_EintragenButton.setText( "Notieren" );
            this.fm_EintragenButton.setToolTipText( "<html>Der Termin wird eingetragen.</html>" );
            this.fm_EintragenButton.setName( "EintragenButton" );
            // Column 3 follows the growing spacer column, so the Notieren button stays at the
            // right edge however wide the page is.
            this.fm_ButtonPanel.add( this.fm_EintragenButton, "cell 3 0" );
        }
        // Added after the content panel; BorderLayout places it by the PAGE_END constraint, not by
        // the order of the add calls.
        this.add( this.fm_ButtonPanel, BorderLayout.PAGE_END );

        //---- fm_DruckenButton ----
        this.fm_DruckenButton.setText( "Drucken" );
        this.fm_DruckenButton.setToolTipText( "<html>Ein Terminzettel wird gedruckt.<br />Der Terminzettel kann nur gedruckt<br />werden, nachdem der Termin<br />eingetragen wurde.</html>" );
        this.fm_DruckenButton.setName( "DruckenButton" );
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }                                                                                                                                                                                                              // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    // The fields have package access. Only subclasses in de.zenlatro.gui.fenster can reach them; a
    // subclass in another package cannot.
    JPanel         fm_ContentPanel;
    JLabel         fm_ZuordnungLabel;
    // Both link-style value lines use ZenlatroLinkButton, while the other value texts are plain
    // JLabels.
    ZenlatroLinkButton fm_AktenPersonNameLabel;
    JLabel         fm_label5;
    JLabel         fm_NotiertVonLabel;
    JLabel         fm_LinkHinweisLabel;
    ZenlatroLinkButton fm_LinkLabel;
    JSeparator     fm_separator1;
    JLabel         fm_label_3;
    // The three combos hold Object items, and the diamond in initComponents infers that type; each
    // starts with an empty model.
    JComboBox<Object> fm_TerminBearbeiterCombo;
    JLabel         fm_TeilnehmerLabel;
    JButton        fm_TeilnehmerButton;
    JLabel         fm_label1;
    JComboBox<Object> fm_CaldavSyncCombo;
    JSeparator     fm_separator2;
    JLabel         fm_label4;
    JComboBox<Object> fm_TerminArtCombo;
    ZenlatroSVGButton fm_TerminNeuButton;
    JLabel         fm_StrasseText;
    JPanel         fm_panel2;
    JTextField     fm_TerminOrtEdit;
    ZenlatroSVGButton fm_LocaleButton;
    JLabel         fm_label6;
    // The date and the done-date inputs share the JPopTextField type; time and duration use
    // JUpDownTextField.
    JPopTextField  fm_DatumCombo;
    JLabel         fm_label7;
    JUpDownTextField fm_UhrzeitSpin;
    JLabel         fm_EndZeitLabel;
    JLabel         fm_label11;
    JUpDownTextField fm_DauerSpin;
    // Despite the Button in its name, this field is a JCheckBox, so its state is read with
    // isSelected.
    JCheckBox      fm_ErledigtButton;
    JPopTextField  fm_ErledigtAmCombo;
    JSeparator     fm_separator3;
    JLabel         fm_label3;
    JPanel         fm_panel1;
    JTextField     fm_BemerkungEdit;
    ZenlatroSVGButton fm_ExpandButton;
    JScrollPane    fm_ExpandScrollPane;
    JTextArea      fm_NotizText;
    JPanel         fm_ButtonPanel;
    JButton        fm_AbbrechenButton;
    JButton        fm_VerbindenButton;
    JButton        fm_EintragenButton;
    JButton        fm_DruckenButton;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
