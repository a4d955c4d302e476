/*
 * Builds the Swing layout of a page that lists scripts in a tree on the left and shows an HTML
 * explanation of the selected script on the right, with a tool row holding a selection combo box
 * and two buttons. The constructor runs initComponents once. That method first instantiates every
 * widget and then configures and places them, so each field is non-null by the time the
 * constructor returns. The class is abstract and its fields are protected, so subclasses fill the
 * tree, combo box and view and attach the button actions.
 */
package de.zenlatro.gui.easydocument;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_EasyDocScriptPage extends SwingMyPage {

	// ----------Swing
	// Definitionen-------------------------------------------
	protected JScrollPane fm_TreeScrollPane;
	/**
	 * Filled and wired by subclasses; this class only sets its border, tooltip and name and places
	 * it in the left scroll pane.
	 */
	protected JTree fm_tree1;
	protected JScrollPane fm_HtmlScrollPane1;
	protected JEditorPane fm_InhaltHtmlView;
	/**
	 * Row for the combo box and the two buttons, laid out below on its own MigLayout.
	 */
	protected JPanel fm_ToolComponenten;
	protected JComboBox fm_AuswahlCombo;
	protected JButton fm_CopyButton;
	protected JButton fm_EinfuegenButton;

	// ----------Ende Swing Definitionen-------------------------------------------

	public Ui_EasyDocScriptPage() {

		// Must run before any field is used, since the fields are only assigned inside
		// initComponents.
		initComponents();

		// A client property that has an effect only under a look-and-feel that reads this key,
		// such as the macOS Aqua look-and-feel, which draws a textured button.
		fm_EinfuegenButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {

		// Instantiate components
		fm_TreeScrollPane = new JScrollPane();
		fm_tree1 = new JTree();
		fm_HtmlScrollPane1 = new JScrollPane();
		fm_InhaltHtmlView = new JEditorPane();
		fm_ToolComponenten = new JPanel();
		fm_AuswahlCombo = new JComboBox<>();
		fm_CopyButton = new JButton();
		fm_EinfuegenButton = new JButton();

		{
			// Container
			setBorder(new EmptyBorder(6, 6, 6, 6));
			setName("this");
			// Two growing columns with the same 102apt base share the width, and a single growing
			// row takes the full height; hidemode 3 lets hidden components give up their space.
			setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
					"[102apt,grow,fill][102apt,grow,fill]",
					"[162apt,grow,fill]"));

			{

				// Scroll Pane
				fm_TreeScrollPane
						.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
				fm_TreeScrollPane.setName("TreeScrollPane");

				// Tree
				fm_tree1.setBorder(null);
				fm_tree1.setToolTipText("<html>Eine Aufstellung der verfügbaren<br> Scripts nach Kategorien sortiert.</html>");
				fm_tree1.setName("tree1");
				fm_TreeScrollPane.setViewportView(fm_tree1);

			}
			add(fm_TreeScrollPane, "cell 0 0");

			{

				// Scroll Pane
				fm_HtmlScrollPane1
						.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
				fm_HtmlScrollPane1.setName("HtmlScrollPane1");

				// Html View
				fm_InhaltHtmlView.setContentType("text/html");
				// The content type was set to text/html just above, so this text is parsed and
				// rendered as HTML rather than shown as markup.
				fm_InhaltHtmlView
						.setText("<html>\n  <head>\n\n  </head>\n  <body>\n    <p style=\"margin-top: 0\">\n      sdfsdf<br> sdfsdf<br> sdfsdf<br> sdfsdf<br> sdfsdf<br> sdfsdf<br> sdfsdf<br> sdfsdf<br> sdfsdf<br> sdfsdf<br>\n    </p>\n  </body>\n</html>\n");
				// Read-only, so the view only displays explanations and the user cannot change
				// them.
				fm_InhaltHtmlView.setEditable(false);
				fm_InhaltHtmlView.setBorder(null);
				fm_InhaltHtmlView
						.setToolTipText("<html>Eine Erläuterung des ausgewählten<br> Scripts mit Beispielen</html>");
				fm_InhaltHtmlView.setName("InhaltHtmlView");
				fm_HtmlScrollPane1.setViewportView(fm_InhaltHtmlView);

			}
			add(fm_HtmlScrollPane1, "cell 1 0");

			{

				// ======== Tool Componenten ========
				fm_ToolComponenten.setOpaque(false);
				fm_ToolComponenten.setName("ToolComponenten");
				// Four columns in one row, separated by 6apt: a fixed 250apt combo column that
				// never shrinks, an empty growing column at index 1 that pushes the buttons to the
				// right, and the two button columns at indexes 2 and 3.
				fm_ToolComponenten
						.setLayout(new MigLayout(
								"insets 0,hidemode 3,gap 0 0",
								// columns
								"6apt[250apt,shrink 0,left]6apt[grow,fill]6apt[fill]6apt[fill]6apt",
								// rows
								"[24apt,shrink 0,center]6apt"));

				// Auswahl Kombo-Box
				fm_AuswahlCombo
						.setToolTipText("<html>Auswahl der vorhandenen <br>Scripte (alphabetisch)</html>");
				fm_AuswahlCombo.setName("AuswahlCombo");
				fm_ToolComponenten.add(fm_AuswahlCombo, "cell 0 0");

				// Button 1 (Kopieren)
				fm_CopyButton.setText("Kopieren");
				fm_CopyButton
						.setToolTipText("<html>Kopiert den ausgewählten Script <br>in die aktuelle Vorlage</html>");
				fm_CopyButton.setName("CopyButton");
				fm_ToolComponenten.add(fm_CopyButton, "cell 2 0");

				// Button 2 Einfügen
				fm_EinfuegenButton.setText("Einfügen");
				// Not focusable, so clicking it leaves keyboard focus where it was.
				fm_EinfuegenButton.setFocusable(false);
				fm_EinfuegenButton
						.setToolTipText("<html>Kopiert den ausgewählten Script <br>in das Clipboard</html>");
				fm_EinfuegenButton.setName("EinfuegenButton");
				fm_ToolComponenten.add(fm_EinfuegenButton, "cell 3 0");
			}

		}

	}

}
