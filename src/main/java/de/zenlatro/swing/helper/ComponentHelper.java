package de.zenlatro.swing.helper;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

/** Small changes to components. */
public class ComponentHelper {
	/** The key presses the button while its window has the focus. */
	public static void SetKeyStrokeForButton(AbstractButton button, int key, int modifiers) {
		String name = "zenlatro.press." + key + "." + modifiers;
		button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(key, modifiers), name);
		button.getActionMap().put(name, new javax.swing.AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (button.isEnabled() && button.isShowing()) button.doClick();
			}
		});
	}

	/** The key no longer acts on the component (e.g. space no longer opens a combo box). */
	public static void RemoveKeyStrokeForButton(JComponent component, int key, int modifiers) {
		KeyStroke stroke = KeyStroke.getKeyStroke(key, modifiers);
		for (int bedingung : new int[] { JComponent.WHEN_FOCUSED, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, JComponent.WHEN_IN_FOCUSED_WINDOW })
			component.getInputMap(bedingung).put(stroke, "none");
	}

	public static void SetButtonTransparent(AbstractButton button) {
		button.setOpaque(false);
		button.setContentAreaFilled(false);
		button.setBorderPainted(false);
		button.setFocusPainted(false);
	}

	/** A new label looking like the given one. */
	public static JLabel CopyLabel(JLabel label) {
		JLabel copy = new JLabel(label.getText(), label.getIcon(), label.getHorizontalAlignment());
		copy.setFont(label.getFont());
		copy.setForeground(label.getForeground());
		copy.setBackground(label.getBackground());
		copy.setOpaque(label.isOpaque());
		copy.setBorder(label.getBorder());
		copy.setToolTipText(label.getToolTipText());
		return copy;
	}
}
