/*
 * Builds the Swing layout of a browse page that lists documents in two tables, one under an
 * "Empfänger" heading and one under an "Absender" heading, with a name filter and type combo above
 * them and a row of action buttons below. The constructor runs initComponents first, which creates
 * every component into the package-private fields and nests them with MigLayout. Only after that
 * does it set a client property on the three buttons. The class is abstract and does no event
 * wiring, so filling the tables, the combos and any button actions is left to subclasses.
 * Subclasses reach the widgets through these fields.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonDocumentPage extends BrowsePage {

	private static final long serialVersionUID = 1L;
	JPanel fm_DocPage;
    JPanel fm_FilterPanel;
    JInfoTextField fm_NameFilter;
    JLabel fm_label2;
    JComboBox fm_DocumentTypCombo;
    ZenlatroSeparator fm_label1;
    JScrollPane fm_scrollPane1;
    JTable fm_DocumentEmpfaengerView;
    ZenlatroSeparator fm_label3;
    JScrollPane fm_scrollPane2;
    JTable fm_DocumentAbsenderView;
    JPanel fm_ButtonPanel;
    JButton fm_DokumentOeffnenButton;
    JButton fm_DocumentStatusButton;
    JButton fm_DokumentLoeschenButton;
    JLabel fm_HinweisLabel;
    JComboBox fm_AkteCombo;

	/**
	 * The parent widget goes to BrowsePage first. The client properties must be set after
	 * initComponents, because before that call the button fields are still null and
	 * putClientProperty would throw a NullPointerException.
	 */
	public Ui_PersonDocumentPage( BrowseWidget parent ) {
		super( parent );
		initComponents();
		// "JButton.buttonType" is a look-and-feel hint. A look-and-feel that does not read this
		// key simply keeps it as an unused client property.
		fm_DokumentOeffnenButton.putClientProperty( "JButton.buttonType", //$NON-NLS-1$
				"textured" ); //$NON-NLS-1$
		fm_DocumentStatusButton.putClientProperty( "JButton.buttonType", "textured" ); //$NON-NLS-1$ //$NON-NLS-2$
		fm_DokumentLoeschenButton.putClientProperty( "JButton.buttonType", "textured" ); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Creates every component before any of them is configured, so each later block can reference
	 * components that belong in other blocks. The nesting is this panel, then fm_DocPage, then
	 * fm_FilterPanel, the two scroll panes and fm_ButtonPanel.
	 */
	private void initComponents() {
        fm_DocPage = new JPanel();
        fm_FilterPanel = new JPanel();
        fm_NameFilter = new JInfoTextField();
        fm_label2 = new JLabel();
        fm_DocumentTypCombo = new JComboBox();
        fm_label1 = new ZenlatroSeparator();
        fm_scrollPane1 = new JScrollPane();
        fm_DocumentEmpfaengerView = new JTable();
        fm_label3 = new ZenlatroSeparator();
        fm_scrollPane2 = new JScrollPane();
        fm_DocumentAbsenderView = new JTable();
        fm_ButtonPanel = new JPanel();
        fm_DokumentOeffnenButton = new JButton();
        fm_DocumentStatusButton = new JButton();
        fm_DokumentLoeschenButton = new JButton();
        fm_HinweisLabel = new JLabel();
        fm_AkteCombo = new JComboBox();

        //======== this ========
        setBorder(null);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        setOpaque(false);
        setName("this");
        // The single grow/fill cell with zero insets and zero gaps lets fm_DocPage take the whole
        // page. With hidemode 3, a component that is made invisible takes up no space at all.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            "0[grow,fill]0",
            "0[grow,fill]0"));

        //======== fm_DocPage ========
        {
            fm_DocPage.setBorder(null);
            fm_DocPage.setOpaque(false);
            fm_DocPage.setName("DocPage");
            // Rows 0 to 5 match the "cell 0 N" placements below: filter row, heading, table,
            // heading, table, buttons. Both table rows start at 85apt and grow, so extra height is
            // split between the two tables. The heading and button rows use shrink 0, so they are
            // never squeezed.
            fm_DocPage.setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                "12apt[grow,fill]12apt",
                "12apt[shrink 0,fill]12apt[0,shrink 0,center]3apt[85apt,grow,fill]12apt[0,shrink 0,center]3apt[85apt,grow,fill]6apt[center]12apt"));

            //======== fm_FilterPanel ========
            {
                fm_FilterPanel.setName("FilterPanel");
                // Column 0 holds the name filter and column 2 the label. Column 3 holds the combo.
                // Column 1 is left empty but grows, so it pushes the label and the combo to the
                // right edge as the page widens. Columns 0 and 3 have fixed widths that do not
                // shrink.
                fm_FilterPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    "6apt[300apt,shrink 0,fill]6apt[69apt,grow,fill]0[shrink 0,fill]6apt[230apt,shrink 0,fill]0",
                    "0[shrink 0,fill]0"));

                //---- NameFilter ----
                fm_NameFilter.setDeleteButton(true);
                fm_NameFilter.setInfoText("Bezeichnung des Dokuments"); //$NON-NLS-1$
                fm_NameFilter.setName("NameFilter");
                fm_FilterPanel.add(fm_NameFilter, "cell 0 0");

                //---- fm_label2 ----
                fm_label2.setText("Dokumenttyp:");
                // Makes the font one point smaller than the label's default, for example 12 to 11.
                // The combo below is shrunk the same way so the two match.
                fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
                fm_label2.setName("label2");
                fm_FilterPanel.add(fm_label2, "cell 2 0");

                //---- fm_DocumentTypCombo ----
                fm_DocumentTypCombo.setToolTipText("<html>Lassen Sie sich alle Dokumente darstellen<br />oder filtern Sie die Anzeige nach Dokumenttyp.</html>");
                fm_DocumentTypCombo.setFont(fm_DocumentTypCombo.getFont().deriveFont(fm_DocumentTypCombo.getFont().getSize() - 1f));
                fm_DocumentTypCombo.setName("DocumentTypCombo");
                fm_FilterPanel.add(fm_DocumentTypCombo, "cell 3 0");
            }
            fm_DocPage.add(fm_FilterPanel, "cell 0 0");

            //---- fm_label1 ----
            fm_label1.setText("Empf\u00e4nger"); //$NON-NLS-1$
            fm_label1.setHorizontalTextPosition(SwingConstants.LEFT);
            fm_label1.setHorizontalAlignment(SwingConstants.LEFT);
            fm_label1.setName("label1");
            fm_DocPage.add(fm_label1, "cell 0 1");

            //======== fm_scrollPane1 ========
            {
                fm_scrollPane1.setPreferredSize(new Dimension(74, 100));
                fm_scrollPane1.setName("scrollPane1");

                //---- fm_DocumentEmpfaengerView ----
                fm_DocumentEmpfaengerView.setToolTipText("<html><p>Dieses Fenster stellt alle Dokumente dar, die an diese<br />Person \u00fcbermittelt wurden. Ein an die Person gerichtetes<br />Dokument wird erst dann erfasst, wenn es den Status<br />Postausgang tr\u00e4gt.</p><br />\n<p>\nUm ein Dokument an diese Person zu fertigen, w\u00e4hlen<br />Sie bitte eine Akte oder einen Ordner aus und klicken<br />dort auf die Schaltfl\u00e4che &bdquo;Neues Dokument&ldquo;.\n</p><br />\n<p>\nUm ein Dokument zu bearbeiten, klicken Sie bitte auf<br />die Schaltfl\u00e4che &bdquo;\u00d6ffnen&ldquo;, wenn Sie den Dokumentinhalt<br />bearbeiten m\u00f6chten und auf die Schaltfl\u00e4che &bdquo;Status&ldquo;<br />wenn Sie den Status und die Bezeichnung des Dokuments<br />bearbeiten m\u00f6chten.</p></html>"); //$NON-NLS-1$
                fm_DocumentEmpfaengerView.setName("DocumentEmpfaengerView");
                fm_scrollPane1.setViewportView(fm_DocumentEmpfaengerView);
            }
            fm_DocPage.add(fm_scrollPane1, "cell 0 2");

            //---- fm_label3 ----
            fm_label3.setText("Absender"); //$NON-NLS-1$
            fm_label3.setName("label3");
            // The row is fill, but here alignx left and growx 0 keep this separator at its own
            // width at the left. fm_label1 has no such constraint and is stretched across the full
            // column.
            fm_DocPage.add(fm_label3, "cell 0 3,alignx left,growx 0");

            //======== fm_scrollPane2 ========
            {
                fm_scrollPane2.setPreferredSize(new Dimension(74, 100));
                fm_scrollPane2.setName("scrollPane2");

                //---- fm_DocumentAbsenderView ----
                fm_DocumentAbsenderView.setToolTipText("<html><p>Dieses Fenster stellt alle Dokumente zu dieser Akte dar. Hierzu geh\u00f6ren<br />eingehende Dokumente (wie z. B. das Schreiben des Gegners und ausgehende<br />Dokumente (wie z. B. ein von Ihnen gefertigtes Schreiben.</p><br />\n<p>\nSie k\u00f6nnen Dokumente auf verschiedene Arten erstellen und einbinden.<br />Der \u00fcbliche Weg ist das Erstellen eines neuen Dokuments durch Klick auf die<br />Schaltfl\u00e4che &bdquo;Neues Dokument&ldquo;. Es \u00f6ffnet sich daraufhin ein Assistent, der Sie<br />beim Anlegen eines neuen Dokuments unterst\u00fctzt.\n</p><br />\n<p>\nSie k\u00f6nnen Dokumente auch importieren. Klicken Sie hierzu auf die Schaltfl\u00e4che<br />&bdquo;Importieren&ldquo;. Auch in diesen F\u00e4llen \u00f6ffnet sich ein Assistent, der Sie beim<br />Importieren eines Dokuments unterst\u00fctzt.\n</p><br />\n<p>\nUm ein Dokument zu bearbeiten, klicken Sie auf die Schaltfl\u00e4che<br />&bdquo;\u00d6ffnen&ldquo; oder doppelklicken Sie auf den jeweiligen Eintrag. Um den Status eines<br />Dokuments zu ver\u00e4ndern (Bezeichnung, Datum und so weiter) klicken Sie bitte<br />auf die Schaltfl\u00e4che &bdquo;Status&ldquo;.</p></html>"); //$NON-NLS-1$
                fm_DocumentAbsenderView.setName("DocumentAbsenderView");
                fm_scrollPane2.setViewportView(fm_DocumentAbsenderView);
            }
            fm_DocPage.add(fm_scrollPane2, "cell 0 4");

            //======== fm_ButtonPanel ========
            {
                fm_ButtonPanel.setName("ButtonPanel");
                // The columns are Open (0), Status (1), an empty 80apt spacer (2), Delete (3) and
                // a growing, right-aligned column (4) for the hint label. The empty cell 2 opens a
                // visible gap between Delete and the other two buttons.
                fm_ButtonPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    "0[120apt,shrink 0,fill]12apt[120apt,shrink 0,fill]6apt[80apt,fill]6apt[120apt,shrink 0,fill]12apt[grow,right]0",
                    "0[shrink 0,center]0"));

                //---- fm_DokumentOeffnenButton ----
                fm_DokumentOeffnenButton.setText("\u00d6ffnen"); //$NON-NLS-1$
                fm_DokumentOeffnenButton.setToolTipText("<html>\u00d6ffnet das ausgew\u00e4hlte Dokument<br />(Textverarbeitung, Tabellenkalkulation ...)<br />zur weiteren Berbeitung des Inhalts.</html>"); //$NON-NLS-1$
                fm_DokumentOeffnenButton.setName("DokumentOeffnenButton");
                fm_ButtonPanel.add(fm_DokumentOeffnenButton, "cell 0 0");

                //---- fm_DocumentStatusButton ----
                fm_DocumentStatusButton.setText("Status"); //$NON-NLS-1$
                fm_DocumentStatusButton.setToolTipText("<html>Bearbeitet die Einstellungen (nicht den Inhalt)<br />des ausgew\u00e4hlten Dokuments, also den Namen,<br />Status, Verkn\u00fcpfungen usw.</html>"); //$NON-NLS-1$
                fm_DocumentStatusButton.setName("DocumentStatusButton");
                fm_ButtonPanel.add(fm_DocumentStatusButton, "cell 1 0");

                //---- fm_DokumentLoeschenButton ----
                fm_DokumentLoeschenButton.setText("L\u00f6schen"); //$NON-NLS-1$
                fm_DokumentLoeschenButton.setToolTipText("<html>L\u00f6scht das ausgew\u00e4hlte Dokument<br />aus dieser Akte.</html>"); //$NON-NLS-1$
                fm_DokumentLoeschenButton.setName("DokumentLoeschenButton");
                fm_ButtonPanel.add(fm_DokumentLoeschenButton, "cell 3 0");

                //---- fm_HinweisLabel ----
                fm_HinweisLabel.setText("Die Anzahl der Eintr\u00e4ge wurde auf 1.000 begrenzt"); //$NON-NLS-1$
                fm_HinweisLabel.setName("HinweisLabel");
                fm_ButtonPanel.add(fm_HinweisLabel, "cell 4 0");
            }
            fm_DocPage.add(fm_ButtonPanel, "cell 0 5");
        }
        add(fm_DocPage, "cell 0 0");

        //---- fm_AkteCombo ----
        fm_AkteCombo.setToolTipText("<html>W\u00e4hlen Sie aus, ob alle Dokumente<br />an diese Person bzw. von dieser Person<br />dargestellt werden sollen oder nur die<br />Dokumente einer bestimmten Akte.</html>");
        // Gets the same one-point-smaller font as fm_DocumentTypCombo. Unlike every other
        // component here, it is not added to any container in this method.
        fm_AkteCombo.setFont(fm_AkteCombo.getFont().deriveFont(fm_AkteCombo.getFont().getSize() - 1f));
        fm_AkteCombo.setName("AkteCombo");
	}
}
