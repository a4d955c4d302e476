package de.zenlatro.swing.widget.util;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Answer of a page to "may the user go on?": every invalid component with its reason. The page may
 * also change the text of the next button and give the screen rectangle of its frame.
 */
public class NextInfo {
	private final List<JComponent> m_invalid_list = new ArrayList<>();
	private final List<String> m_grund_list = new ArrayList<>();
	private String m_button_text = null;
	private Rectangle m_frame_rect = null;

	public void AddInvalidComponent(JComponent component, String grund) {
		m_invalid_list.add(component);
		m_grund_list.add(grund);
	}

	public boolean IsWeiter() {
		return m_grund_list.isEmpty();
	}

	/** The reasons, one per line. */
	public String GetInvalidGrund() {
		return String.join("\n", m_grund_list);
	}

	public List<JComponent> GetInvalidComponentList() {
		List<JComponent> list = new ArrayList<>();
		for (JComponent c : m_invalid_list) if (c != null) list.add(c);
		return list;
	}

	/** Screen rectangles of the invalid components that are showing. */
	public List<Rectangle> GetInvalidRectArray() {
		List<Rectangle> list = new ArrayList<>();
		for (JComponent c : GetInvalidComponentList())
			if (c.isShowing()) list.add(new Rectangle(c.getLocationOnScreen(), c.getSize()));
		return list;
	}

	public void SetButtonText(String text) {
		m_button_text = text;
	}

	public String GetButtonText() {
		return m_button_text;
	}

	public void SetFrameScreenRect(Rectangle rect) {
		m_frame_rect = rect;
	}

	public Rectangle GetFrameScreenRect() {
		return m_frame_rect;
	}
}
