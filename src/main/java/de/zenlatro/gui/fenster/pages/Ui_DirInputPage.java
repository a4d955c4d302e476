/*
 * Abstract page that fills itself with one embedded JFileChooser, stretched by a FormLayout cell
 * of at least 250 by 150 dlu.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JFileChooser;
import javax.swing.border.EmptyBorder;

public abstract class Ui_DirInputPage extends SwingMyPage {

	JFileChooser fm_FileChooser;

	public Ui_DirInputPage() {
		initComponents();
		// Hides the chooser's own approve and cancel buttons so it works as part of the page; it
		// must follow initComponents, which creates the chooser.
		fm_FileChooser.setControlButtonsAreShown(false);
	}

	private void initComponents() {
		fm_FileChooser = new JFileChooser();

		CellConstraints cc = new CellConstraints();

		setBorder(new EmptyBorder(9, 9, 9, 9));
		setName("this");
		setLayout(new FormLayout(
			// columns
			"250dlu:grow",
			// rows
			"fill:150dlu:grow"));

		//---- FileChooser ----
		fm_FileChooser.setName("FileChooser");
		add(fm_FileChooser, cc.xy(1, 1));
	}
}
