/*
 * Extends Metal and overrides only its name, id and component defaults. It sets a light panel
 * background, removes the gradient from buttons and toggle buttons, uses one blue for selections
 * in tables, lists, trees and text fields, and adds a blue focus colour. The nested header painter
 * and the static focus listener are helpers that the look and feel does not register itself.
 */
package de.zenlatro.richclient;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;

import javax.swing.JComponent;
import javax.swing.Painter;
import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.JTextComponent;

/** The program's flat look and feel: Metal with light, flat colours. */
public class ZenlatroLookAndFeelFlat extends MetalLookAndFeel {
	private static final long serialVersionUID = 1L;

	/** The painter of the light title bars of panels. */
	public static class ZenlatroRegularHeaderPainter implements Painter<JComponent> {
		@Override
		public void paint(Graphics2D g, JComponent c, int width, int height) {
			// Draws a vertical gradient from near white at the top to light grey at the bottom,
			// then a faint line with alpha 40 along the lower edge.
			g.setPaint(new GradientPaint(0, 0, new Color(250, 250, 252), 0, height, new Color(232, 233, 237)));
			g.fillRect(0, 0, width, height);
			g.setColor(new Color(0, 0, 0, 40));
			g.drawLine(0, height - 1, width, height - 1);
		}
	}

	@Override
	public String getName() {
		return "Zenlatro Flat";
	}

	@Override
	public String getID() {
		return "ZenlatroFlat";
	}

	@Override
	protected void initComponentDefaults(UIDefaults table) {
		// Calls super first, so these entries replace Metal's values instead of being overwritten
		// by them.
		super.initComponentDefaults(table);
		ColorUIResource back = new ColorUIResource(246, 246, 248);
		ColorUIResource auswahl = new ColorUIResource(190, 210, 240);
		// Null gradients make Metal paint buttons flat. ColorUIResource marks the colours as
		// look-and-feel values, which a later look-and-feel switch may replace.
		table.putDefaults(new Object[] { "Panel.background", back, "Button.gradient", null, "ToggleButton.gradient", null,
				"Table.selectionBackground", auswahl, "List.selectionBackground", auswahl, "Tree.selectionBackground", auswahl,
				"TextField.selectionBackground", auswahl, "Button.focus", new ColorUIResource(120, 160, 230) });
	}

	/** A text field entered with the keyboard selects its whole text. */
	public static void InstallKeyboardFocusManager() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", e -> {
			// The old value is null when there was no previous permanent focus owner, and then
			// nothing is selected.
			if (e.getNewValue() instanceof JTextComponent && e.getOldValue() != null) {
				JTextComponent text = (JTextComponent) e.getNewValue();
				// Read-only fields, and fields that carry the client property, keep their caret
				// and selection.
				if (text.isEditable() && text.getClientProperty("Zenlatro.noSelectAll") == null) text.selectAll();
			}
		});
	}
}
