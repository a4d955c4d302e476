package de.zenlatro.swing.components;

import de.zenlatro.swing.helper.SwingColorHelper;

import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import persistent.dto.TelefoneintragDTO;

/** A list row of a telephone entry: time, caller and number, note. */
public class XTelefonDTOListComponent extends JLabel {
	private static final long serialVersionUID = 1L;

	public XTelefonDTOListComponent() {
		setOpaque(true);
		setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
	}

	public static int GetPrefRegularHeight() {
		return 44;
	}

	/** The list measures its rows on an entry without a call (its prototype): a row keeps the regular height. */
	@Override
	public java.awt.Dimension getPreferredSize() {
		java.awt.Dimension size = super.getPreferredSize();
		size.height = Math.max(size.height, GetPrefRegularHeight());
		return size;
	}

	public void SetDto(TelefoneintragDTO dto) {
		if (dto == null) {
			setText("");
			setIcon(null);
			return;
		}
		String zeit = dto.m_anruf_datum != null ? new SimpleDateFormat("dd.MM. HH:mm").format(dto.m_anruf_datum) : "";
		setIcon(XTelefonEintragComponent.GetPersonIcon(dto.m_display_anrufer_farbcode));
		setText("<html><b>" + Html(dto.m_anrufer) + "</b> " + Html(dto.m_anrufer_nummer) + " <font color=gray>" + zeit + "</font><br>" + Html(dto.m_notiz) + "</html>");
	}

	private static String Html(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;");
	}

	public void SetSelected(boolean selected) {
		setBackground(selected ? SwingColorHelper.TABLE_SELECTION_COLOR : java.awt.Color.WHITE);
	}
}
