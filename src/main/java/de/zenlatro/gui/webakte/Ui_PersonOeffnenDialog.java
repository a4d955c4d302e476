/*
 * Lays out an abstract search-and-open page: a results table over two filter fields for last name
 * and first name, with cancel and open buttons in a strip below. Each constructor first passes a
 * frame parameter to SwingMyFramePage, then builds the components, and only afterwards styles the
 * cancel button, because the fields are null until initComponents runs. No listeners or table
 * model are attached here. The class must be subclassed, and the subclass and other code in the
 * package reach the controls through the package-private fields.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonOeffnenDialog extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;

	public Ui_PersonOeffnenDialog() {
		// FrameParam.DEFAULT() is used when no owner window is given; the other constructor builds
		// its FrameParam from the parent instead.
		super(SwingMyFramePage.FrameParam.DEFAULT());
		this.initComponents();
		this.IntUiDIalog();
	}

	public Ui_PersonOeffnenDialog(Window parent) {
		// The parent window and true go to the FrameParam before any component exists; the
		// remaining steps match the no-argument constructor.
		super(new SwingMyFramePage.FrameParam(parent, true));
		this.initComponents();
		this.IntUiDIalog();
	}

	/**
	 * Styles only the cancel button; the open button keeps the look and feel's default appearance.
	 */
	private void IntUiDIalog() {
		this.fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		this.fm_ContentPanel = new JPanel();
		this.fm_scrollPane1 = new JScrollPane();
		this.fm_PersonErgebnisView = new JTable();
		this.fm_separator1 = new ZenlatroSeparator();
		this.fm_label1 = new JLabel();
		this.fm_NameEdit = new JInfoTextField();
		this.fm_label_2 = new JLabel();
		this.fm_VornameEdit = new JInfoTextField();
		this.fm_separator2 = new JSeparator();
		this.fm_ButtonPanel = new JPanel();
		this.fm_AbbruchButton = new JButton();
		this.fm_OeffnenButton = new JButton();

		//======== this ========
		this.setName("this");
		this.setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			this.fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			this.fm_ContentPanel.setOpaque(true);
			this.fm_ContentPanel.setFocusable(false);
			this.fm_ContentPanel.setName("ContentPanel");
			// Six rows: row 0 is the growing table area of at least 250apt, row 1 the separator,
			// rows 2 and 3 the name and first-name fields, row 4 a 2-pixel row, and row 5 a 12apt
			// row. Columns give labels a fixed 115apt and fields at least 300apt.
			this.fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[115apt,shrink 0,fill]6apt[300apt,grow 50,fill]12apt",
				// rows
				"12apt[250apt,grow,fill]3apt[12apt,shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,fill]0[2,center]0[12apt,shrink 0,center]0"));

			//======== fm_scrollPane1 ========
			{
				this.fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				this.fm_scrollPane1.setName("scrollPane1");

				//---- fm_PersonErgebnisView ----
				this.fm_PersonErgebnisView.setPreferredScrollableViewportSize(new Dimension(200, 250));
				this.fm_PersonErgebnisView.setName("PersonErgebnisView");
				this.fm_scrollPane1.setViewportView(this.fm_PersonErgebnisView);
			}
			// Spans both columns, so the table is as wide as the label and field columns combined.
			this.fm_ContentPanel.add(this.fm_scrollPane1, "cell 0 0 2 1");

			//---- fm_separator1 ----
			this.fm_separator1.setText("Auswahl einschränken:");
			this.fm_separator1.setName("separator1");
			this.fm_ContentPanel.add(this.fm_separator1, "cell 0 1 2 1");

			//---- fm_label1 ----
			this.fm_label1.setText("Name:");
			// One point smaller than the default font; the two edits and the first-name label
			// repeat this so the filter rows match.
			this.fm_label1.setFont(this.fm_label1.getFont().deriveFont(this.fm_label1.getFont().getSize() - 1f));
			this.fm_label1.setName("label1");
			this.fm_ContentPanel.add(this.fm_label1, "cell 0 2");

			//---- fm_NameEdit ----
			this.fm_NameEdit.setToolTipText("<html>Geben Sie hier bitte den Namen<br />der gesuchten Person ein. Ein<br />Asterisk (*) wird als Platzhalter<br />für beliebig viele Zeichen interpretiert.</html>");
			this.fm_NameEdit.setFont(this.fm_NameEdit.getFont().deriveFont(this.fm_NameEdit.getFont().getSize() - 1f));
			this.fm_NameEdit.setDeleteButton(true);
			this.fm_NameEdit.setName("NameEdit");
			this.fm_ContentPanel.add(this.fm_NameEdit, "cell 1 2");

			//---- fm_label_2 ----
			this.fm_label_2.setText("Vorname:");
			this.fm_label_2.setFont(this.fm_label_2.getFont().deriveFont(this.fm_label_2.getFont().getSize() - 1f));
			this.fm_label_2.setName("label_2");
			this.fm_ContentPanel.add(this.fm_label_2, "cell 0 3");

			//---- fm_VornameEdit ----
			this.fm_VornameEdit.setToolTipText("<html>Geben Sie hier den Vornamen der Person<br />ein (falls es sich bei der gesuchten Person<br />um eine natürliche Person handelt).\nEin<br />Asterisk (*) wird als Platzhalter für beliebig<br />viele Zeichen interpretiert.</html>");
			this.fm_VornameEdit.setFont(this.fm_VornameEdit.getFont().deriveFont(this.fm_VornameEdit.getFont().getSize() - 1f));
			this.fm_VornameEdit.setDeleteButton(true);
			this.fm_VornameEdit.setName("VornameEdit");
			this.fm_ContentPanel.add(this.fm_VornameEdit, "cell 1 3");

			//---- fm_separator2 ----
			this.fm_separator2.setName("separator2");
			// Placed in row 5, the 12apt row, spanning both columns; row 4, the 2-pixel row, stays
			// empty.
			this.fm_ContentPanel.add(this.fm_separator2, "cell 0 5 2 1");
		}
		this.add(this.fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			this.fm_ButtonPanel.setName("ButtonPanel");
			// Same arrangement as the other dialog's button strip, except that the middle column
			// has no minimum width, so the two 115apt buttons can sit directly next to each other
			// when space is tight.
			this.fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[115apt,shrink 0,fill]0[grow,fill]0[115apt,shrink 0,fill]12apt",
				// rows
				"6apt[shrink 0,center]12apt"));

			//---- fm_AbbruchButton ----
			this.fm_AbbruchButton.setText("Abbruch");
			this.fm_AbbruchButton.setToolTipText("<html>Der Vorgang wird abgebrochen.</html>");
			this.fm_AbbruchButton.setName("AbbruchButton");
			this.fm_ButtonPanel.add(this.fm_AbbruchButton, "cell 0 0");

			//---- fm_OeffnenButton ----
			this.fm_OeffnenButton.setText("Öffnen");
			this.fm_OeffnenButton.setToolTipText("<html>Öffnet die ausgewählte Person.</html>");
			this.fm_OeffnenButton.setName("OeffnenButton");
			this.fm_ButtonPanel.add(this.fm_OeffnenButton, "cell 2 0");
		}
		this.add(this.fm_ButtonPanel, BorderLayout.SOUTH);
	}

	/**
	 * The fields are package-private, so subclasses in this package, and any other class in it,
	 * can reach the controls to attach listeners and models.
	 */
	JPanel fm_ContentPanel;
	JScrollPane fm_scrollPane1;
	JTable fm_PersonErgebnisView;
	ZenlatroSeparator fm_separator1;
	JLabel fm_label1;
	JInfoTextField fm_NameEdit;
	JLabel fm_label_2;
	JInfoTextField fm_VornameEdit;
	JSeparator fm_separator2;
	JPanel fm_ButtonPanel;
	JButton fm_AbbruchButton;
	JButton fm_OeffnenButton;
}
