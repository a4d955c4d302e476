/*
 * Lays out a dialog page with two timeout inputs measured in seconds, a connection timeout and a
 * server-response timeout. Each input has a caption and a unit label, and a separator and a cancel
 * and apply button pair sit below them. The constructor builds everything in initComponents before
 * setting a client property on both buttons. The abstract class reads no values and adds no
 * listeners, and its protected fields can be reached by subclasses.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_WebakteKonfigurationDialog extends SwingMyFramePage {
	protected JLabel fm_connection_timeout_label;
	protected JUpDownTextField fm_connection_timeout_spin;
	protected JLabel fm_label1;
	protected JLabel fm_session_timeout_label;
	protected JUpDownTextField fm_session_timeout_spin;
	protected JLabel fm_label2;
	protected JSeparator fm_separator1;
	protected JPanel fm_panel2;
	protected JButton fm_AbbruchButton;
	protected JButton fm_OkButton;
	
	public Ui_WebakteKonfigurationDialog() {
		// Must run before the putClientProperty calls, since the buttons are null until
		// initComponents creates them.
		initComponents();
		fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");
	}
	
	private void initComponents() {
		fm_connection_timeout_label = new JLabel();
		fm_connection_timeout_spin = new JUpDownTextField();
		fm_label1 = new JLabel();
		fm_session_timeout_label = new JLabel();
		fm_session_timeout_spin = new JUpDownTextField();
		fm_label2 = new JLabel();
		fm_separator1 = new JSeparator();
		fm_panel2 = new JPanel();
		fm_AbbruchButton = new JButton();
		fm_OkButton = new JButton();
		
		setBorder(null);
		setName("this");
		// With "gap 0 0", only the gaps written here apply. Columns: captions at 162apt, inputs at
		// 162apt or more and growing, unit labels at natural width. Rows 0 and 3 stay empty and
		// grow, so extra height splits above and below the two input rows 1 and 2. Row 4 holds the
		// separator and row 5 the buttons.
		setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", //$NON-NLS-1$
								"12apt[162apt,shrink 0,fill]6apt[162apt,grow,fill]6apt[shrink 0,fill]12apt", //$NON-NLS-1$
								"12apt[grow][shrink 0,fill]6apt[shrink 0,center]6apt[grow,center]6apt[12apt,shrink 0]6apt[shrink 0,center]12apt")); //$NON-NLS-1$
		
		 // ---- connection_timeout_label ----
		fm_connection_timeout_label.setText("Verbindungs-Timeout:");
		fm_connection_timeout_label.setName("connection_timeout_label");
		add(fm_connection_timeout_label, "cell 0 1"); //$NON-NLS-1$
		
		 // ---- connection_timeout_spin ----
		fm_connection_timeout_spin.setName("connection_timeout_spin");
		add(fm_connection_timeout_spin, "cell 1 1"); //$NON-NLS-1$
		
		 // ---- label1 ----
		fm_label1.setText("(Sekunden)");
		fm_label1.setName("label1");
		add(fm_label1, "cell 2 1"); //$NON-NLS-1$
		
		 // ---- session_timeout_label ----
		fm_session_timeout_label.setText("Timeout für Server-Antwort:");
		fm_session_timeout_label.setName("session_timeout_label");
		add(fm_session_timeout_label, "cell 0 2"); //$NON-NLS-1$
		
		 // ---- session_timeout_spin ----
		fm_session_timeout_spin.setName("session_timeout_spin");
		add(fm_session_timeout_spin, "cell 1 2"); //$NON-NLS-1$
		
		 // ---- label2 ----
		fm_label2.setText("(Sekunden)");
		fm_label2.setName("label2");
		add(fm_label2, "cell 2 2"); //$NON-NLS-1$
		
		 // ---- separator1 ----
		fm_separator1.setName("separator1");
		// "cell 0 4 3 1" spans all three columns, so the separator runs across the full width.
		add(fm_separator1, "cell 0 4 3 1"); //$NON-NLS-1$
		
		 // ======== panel2 ========
		fm_panel2.setName("panel2");
		// The empty growing middle column pushes Abbruch to the left edge and Übernehmen to the
		// right; the 6apt before the row separates the buttons from the separator row.
		fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3", //$NON-NLS-1$
										  "0[shrink 0,left]0[grow,fill]0[shrink 0,fill]0", //$NON-NLS-1$
										  "6apt[shrink 0,center]0")); //$NON-NLS-1$
		
		 // ---- AbbruchButton ----
		fm_AbbruchButton.setText("Abbruch");
		fm_AbbruchButton.setName("AbbruchButton");
		fm_panel2.add(fm_AbbruchButton, "cell 0 0"); //$NON-NLS-1$
		
		 // ---- OkButton ----
		fm_OkButton.setText("Übernehmen");
		fm_OkButton.setName("OkButton");
		fm_panel2.add(fm_OkButton, "cell 2 0"); //$NON-NLS-1$
		
		// The three-column span gives the button panel the full width, which its growing middle
		// column needs to push the two buttons apart.
		add(fm_panel2, "cell 0 5 3 1"); //$NON-NLS-1$
	}

}
