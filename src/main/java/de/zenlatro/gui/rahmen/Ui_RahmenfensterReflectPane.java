/*
 * Builds an abstract, see-through fading panel whose single child is a reflection panel holding
 * one vertically stacked content panel. The constructor runs initComponents, so both protected
 * fields are set once construction ends.
 */
package de.zenlatro.gui.rahmen;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.FadingPanel;
import de.zenlatro.swing.components.ReflectionPanel;

import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.JPanel;

import org.jdesktop.swingx.VerticalLayout;

/**
 * Pane reflect for FadingPane
 */
@SuppressWarnings("serial")
public abstract class Ui_RahmenfensterReflectPane extends FadingPanel {
	protected ReflectionPanel fm_ReflectionsPanel;
	protected JPanel fm_ContentPanel;
	
	public Ui_RahmenfensterReflectPane() {
		initComponents();
	}
	private void initComponents() {
		fm_ReflectionsPanel = new ReflectionPanel();
		fm_ContentPanel = new JPanel();
		CellConstraints cc = new CellConstraints();
			//======== this ========
			setBackground(null);
			setOpaque(false);
			setName("this");
			// One column, centered and growing, and one growing row, so the reflection panel sits
			// centered in all the space this panel gets.
			setLayout(new FormLayout(
				"center:default:grow",
				"default:grow"));

			//======== fm_ReflectionsPanel ========
			{
				fm_ReflectionsPanel.setName("ReflectionsPanel");
				fm_ReflectionsPanel.setLayout(new CardLayout());

				//======== fm_ContentPanel ========
				{
					fm_ContentPanel.setBorder(null);
					// With hasAlpha true the top byte, zero here, is the alpha, so this color is
					// fully transparent.
					fm_ContentPanel.setBackground(new Color(0xe9e9e9, true));
					fm_ContentPanel.setOpaque(false);
					fm_ContentPanel.setName("ContentPanel");
					fm_ContentPanel.setLayout(new VerticalLayout());
				}
				fm_ReflectionsPanel.add(fm_ContentPanel, "card1");
			}
			add(fm_ReflectionsPanel, cc.xy(1, 1));
	}
}
