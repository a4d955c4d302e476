/*
 * Builds a static progress page: a status text label, a percentage label and a progress bar,
 * arranged by a JGoodies FormLayout inside a content panel that fills the page's BorderLayout
 * center. The constructor runs initComponents once, which creates every component before
 * configuring it, so all four package-private fields are set after construction.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class Ui_ProgressWindow extends SwingMyFramePage {
	
	public Ui_ProgressWindow() {
		initComponents();
	}
	
	JPanel fm_ContentPanel;
	JLabel fm_TextLabel;
	JLabel fm_ProzentLabel;
	JProgressBar fm_ProgressBar;
	
	
	private void initComponents() {

		fm_ContentPanel = new JPanel();
		fm_TextLabel = new JLabel();
		fm_ProzentLabel = new JLabel();
		fm_ProgressBar = new JProgressBar();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setName("this");
		setLayout(new BorderLayout());

		// ======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// The outer column and row specs are 12dlu margins. The first and last rows both grow
			// with equal weight, which keeps the content vertically centered. Column 2 grows with
			// weight 1 and column 3 with about 0.2, so 120px of extra width gives 100 and 20.
			fm_ContentPanel.setLayout(new FormLayout(
					"[12dlu,default], [130dlu,pref]:grow, [15dlu,pref]:grow(0.19999999999999998), [12dlu,default]",
					"fill:[12dlu,default]:grow, fill:[12dlu,default], $lgap, fill:[12dlu,default], fill:[12dlu,default]:grow"));

			// ---- fm_TextLabel ----
			fm_TextLabel.setText("34 Akten von 1344 importiert");
			fm_TextLabel.setName("TextLabel");
			fm_ContentPanel.add(fm_TextLabel, cc.xy(2, 2));

			// ---- fm_ProzentLabel ----
			fm_ProzentLabel.setText("23%");
			fm_ProzentLabel.setName("ProzentLabel");
			fm_ContentPanel.add(fm_ProzentLabel, cc.xy(3, 2));

			// ---- fm_ProgressBar ----
			fm_ProgressBar.setName("ProgressBar");
			// Spanning columns 2 and 3 makes the bar as wide as both labels above it, and row 3 is
			// the gap between them.
			fm_ContentPanel.add(fm_ProgressBar, cc.xywh(2, 4, 2, 1));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);
	}

}
