/*
 * Builds a form of labelled text fields, each with a tooltip, for a person's title, first name and
 * three name lines, and adds no listeners. The constructor creates and places every component, so
 * subclasses find all fields assigned.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.base.SwingMyPage;

public abstract class Ui_PersonNamePage
	extends SwingMyPage
{
	javax.swing.JLabel fm_label2;
	javax.swing.JTextField fm_TitelEdit;
	javax.swing.JTextField fm_VornameEdit;
	javax.swing.JLabel fm_LabelName1;
	javax.swing.JTextField fm_Name1Edit;
	javax.swing.JLabel fm_LabelName2;
	javax.swing.JTextField fm_Name2Edit;
	javax.swing.JTextField fm_Name3Edit;

	public Ui_PersonNamePage()
	{
		initComponents();
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void initComponents() {
		fm_label2 = new javax.swing.JLabel();
		fm_TitelEdit = new javax.swing.JTextField();
		fm_VornameEdit = new javax.swing.JTextField();
		fm_LabelName1 = new javax.swing.JLabel();
		fm_Name1Edit = new javax.swing.JTextField();
		fm_LabelName2 = new javax.swing.JLabel();
		fm_Name2Edit = new javax.swing.JTextField();
		fm_Name3Edit = new javax.swing.JTextField();

		//======== this ========
		setName("this");
		// Columns 0 and 4 are edge spacers that grow with weight 30 against 100 for the two field
		// columns. Example: 260 units of extra width give 30 to each edge and 100 to each field
		// column. Rows 0 and 5 both grow and share the spare height above and below the four field
		// rows.
		setLayout(new net.miginfocom.swing.MigLayout(
			"insets 0,hidemode 3",
			"0[12apt,grow 30,fill]0[120apt,shrink 0,fill]6apt[115apt:n,grow,fill]6apt[184apt:n,grow,fill]0[12apt,grow 30,fill]0",
			"0[24apt:n,grow,fill]0[shrink 0,fill]3apt[fill]3apt[shrink 0,fill]3apt[center]0[14apt:n,grow,fill]0"));

		//---- fm_label2 ----
		fm_label2.setText("Titel/Vorname:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 1 1");

		//---- fm_TitelEdit ----
		fm_TitelEdit.setToolTipText("<html>Titel der Person, z. B. &bdquo;Dr.&rdquo;, &bdquo;Prof.&rdquo; usw.\n(bitte nicht &bdquo;Herr&rdquo;, &bdquo;Frau&rdquo;, &bdquo;Rechtsanwalt&rdquo;).</html>");
		fm_TitelEdit.setName("TitelEdit");
		add(fm_TitelEdit, "cell 2 1");

		//---- fm_VornameEdit ----
		fm_VornameEdit.setToolTipText("<html>Vorname der Person (nicht bei \njuristischen Personen und Firmen).</html>");
		fm_VornameEdit.setName("VornameEdit");
		add(fm_VornameEdit, "cell 3 1");

		//---- fm_LabelName1 ----
		fm_LabelName1.setText("Name:");
		fm_LabelName1.setName("LabelName1");
		add(fm_LabelName1, "cell 1 2");

		//---- fm_Name1Edit ----
		fm_Name1Edit.setToolTipText("<html>Nachname bei nat\u00fcrlichen Personen \nbzw. Name bei juristischen Personen.</html>");
		fm_Name1Edit.setName("Name1Edit");
		// Title and first name share row 1 in columns 2 and 3, while each name line spans both
		// columns with "2 1", so it is as wide as title and first name together.
		add(fm_Name1Edit, "cell 2 2 2 1");

		//---- fm_LabelName2 ----
		fm_LabelName2.setText("Firma:");
		fm_LabelName2.setName("LabelName2");
		add(fm_LabelName2, "cell 1 3");

		//---- fm_Name2Edit ----
		fm_Name2Edit.setToolTipText("<html>Namenszusatz f\u00fcr die Person.</html>");
		fm_Name2Edit.setName("Name2Edit");
		add(fm_Name2Edit, "cell 2 3 2 1");

		//---- fm_Name3Edit ----
		fm_Name3Edit.setToolTipText("<html>Weiterer Namenszusatz f\u00fcr die Person.</html>");
		fm_Name3Edit.setName("Name3Edit");
		// Column 1 of row 4 stays empty, so this line has no label of its own.
		add(fm_Name3Edit, "cell 2 4 2 1");
	}// </editor-fold>//GEN-END:initComponents

}
