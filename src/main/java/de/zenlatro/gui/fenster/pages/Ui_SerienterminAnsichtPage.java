/*
 * Builds a page that shows a small caption above a read-only HTML view in a vertical scroll pane,
 * listing the appointments to be created. The constructor calls initComponents, which places the
 * caption in row 1 and the scroll pane in row 3 of a three-column FormLayout. No content is filled
 * in here. Code in this package reaches the editor pane through the package-private field and sets
 * its HTML text.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

public abstract class Ui_SerienterminAnsichtPage extends SwingMyPage {

	//-----------------------------------------------------------------------
	// Members
	//-----------------------------------------------------------------------

	JLabel fm_label1;
	JScrollPane fm_scrollPane1;
	JEditorPane fm_TermineBrowserText;

	/**
	 * Fixes the serialization version so that it is not computed from the class structure.
	 */
	private static final long serialVersionUID = 1L;

	//-----------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------

	/**
	 * Default constructor
	 */
	public Ui_SerienterminAnsichtPage() {
		super();
		this.initComponents();
	}

	//-----------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------

	/**
	 * Initialisiert die Komponenten.
	 */
	private void initComponents() {
		this.fm_label1 = new JLabel();
		this.fm_scrollPane1 = new JScrollPane();
		this.fm_TermineBrowserText = new JEditorPane();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		this.setBorder(new EmptyBorder(18, 0, 18, 0));
		this.setFont(new Font("SansSerif", Font.PLAIN, 12));
		this.setName("this");
		// ${ZenlatroZeile} must be defined in the LayoutMap in effect, or the row spec cannot be
		// parsed. The rows are label (1), gap (2) and scroll pane (3).
		this.setLayout(new FormLayout(
				"9dlu, 100dlu:grow, 9dlu",
				"${ZenlatroZeile}, $lgap, fill:100dlu:grow"));

		//---- fm_label1 ----
		this.fm_label1.setText("Es werden folgende Termine angelegt:");
		// Shrinks the caption by one point relative to its default font, for example 12pt becomes
		// 11pt, as deriveFont with a float argument changes only the size.
		this.fm_label1.setFont(this.fm_label1.getFont().deriveFont(this.fm_label1
				.getFont().getSize() - 1f));
		this.fm_label1.setName("label1");
		this.add(this.fm_label1, cc.xy(2, 1));

		//======== scrollPane1 ========
		{
			this.fm_scrollPane1
					.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			// Clearing the preferred size lets Swing derive it from the component's UI and content
			// instead of a fixed value.
			this.fm_scrollPane1.setPreferredSize(null);
			this.fm_scrollPane1.setName("scrollPane1");

			//---- TermineBrowserText ----
			this.fm_TermineBrowserText.setEditable(false);
			this.fm_TermineBrowserText.setPreferredSize(null);
			// With the HTML content type, later setText calls render markup rather than plain
			// text.
			this.fm_TermineBrowserText.setContentType("text/html");
			this.fm_TermineBrowserText.setName("TermineBrowserText");
			this.fm_scrollPane1.setViewportView(this.fm_TermineBrowserText);
		}
		// The scroll pane fills the growing row 3, so extra height goes to the appointment list
		// and not to the caption.
		this.add(this.fm_scrollPane1, cc.xy(2, 3));
	}
}
