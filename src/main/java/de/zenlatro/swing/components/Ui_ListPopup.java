package de.zenlatro.swing.components;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.VerticalLayout;

/** Layout of a list popup: a title over a container for the entries, stacked by a VerticalLayout. */
public class Ui_ListPopup extends JPanel {
	private static final long serialVersionUID = 1L;
	protected JLabel fm_TitelLabel = new JLabel();
	protected JComponent fm_PhoneContainer = new JPanel();

	public Ui_ListPopup() {
		setLayout(new BorderLayout(0, 6));
		setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		fm_TitelLabel.setFont(fm_TitelLabel.getFont().deriveFont(Font.BOLD));
		fm_PhoneContainer.setLayout(new VerticalLayout());
		fm_PhoneContainer.setOpaque(false);
		add(fm_TitelLabel, BorderLayout.NORTH);
		add(fm_PhoneContainer, BorderLayout.CENTER);
	}
}
