package de.zenlatro.swing.timeline;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.swing.components.MessagePopup;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import javax.swing.JComponent;

import persistent.dto.ObjectDTO;

/**
 * Feeds the time line with the DTOs of an Akte: date (the date of the entry, else of the document,
 * else of its creation), text, colour (by kind or by done state), at most the max size newest
 * entries that match the filter. A click shows the popup the popup function makes for the entry.
 */
public class TimeLineController {
	/** What the colour of an entry says. */
	public enum ColorStatus {
		Typ, Erledigt;

		public String GetString() {
			return name();
		}

		public static ColorStatus Get(String text) {
			for (ColorStatus s : values()) if (s.name().equalsIgnoreCase(text)) return s;
			return Typ;
		}
	}

	private static final String[] DATUM_FELDER = { "m_datum", "m_doc_datum", "m_ausführenAm", "m_eingang_datum", "m_ausgang_datum", "m_anlage_datum" };
	// a Termin reads as its Bemerkung, else its kind, a Frist as its kind (TerminDTOHelper.GetBemerkung/GetTerminArt)
	private static final String[] TEXT_FELDER = { "m_kurzBemerkung", "m_grund", "m_bezeichnung", "m_bemerkung", "m_titel", "m_name",
			"m_terminBemerkung", "m_terminVorlage", "m_fristVorlage" };
	private static final Color[] FARBEN = { new Color(48, 64, 144), new Color(200, 120, 30), new Color(60, 150, 80), new Color(170, 50, 60),
			new Color(120, 80, 160), new Color(40, 140, 160) };
	private static ColorStatus sm_color_status = ColorStatus.Typ;
	private final ZenlatroTimeLine m_view;
	private List<ObjectDTO> m_dto_list = new ArrayList<>();
	private String m_filter = "";
	private int m_max_size = 200;
	private Function<ZenlatroUID, JComponent> m_popup_function = null;

	/** The second parameter is the content the DTOs come from; the controller only gets them through SetDtoList. */
	public TimeLineController(ZenlatroTimeLine view, Object content_helper) {
		m_view = view;
	}

	public static void SetColorStatus(ColorStatus status) {
		sm_color_status = status;
	}

	public static ColorStatus GetColorStatus() {
		return sm_color_status;
	}

	public void SetPopupFunction(Function<ZenlatroUID, JComponent> function) {
		m_popup_function = function;
	}

	public void SetMaxSize(int max) {
		m_max_size = max;
		Update();
	}

	public int GetMaxSize() {
		return m_max_size;
	}

	public void SetFilter(String filter) {
		m_filter = filter == null ? "" : filter.trim().toLowerCase(Locale.ROOT);
		Update();
	}

	public void SetDtoList(List<? extends ObjectDTO> dto_list) {
		m_dto_list = new ArrayList<>(dto_list);
		Update();
	}

	public void Clear() {
		m_dto_list.clear();
		Update();
	}

	private static Object Feld(Object dto, String[] namen, Class<?> typ) {
		for (String name : namen) {
			for (Class<?> c = dto.getClass(); c != null; c = c.getSuperclass()) {
				try {
					Field f = c.getDeclaredField(name);
					Object wert = f.get(dto);
					if (typ.isInstance(wert) && !(wert instanceof String && ((String) wert).isEmpty())) return wert;
				}
				catch (NoSuchFieldException | IllegalAccessException e) {
					// next class
				}
			}
		}
		return null;
	}

	private void Update() {
		List<ZenlatroTimeLine.Eintrag> list = new ArrayList<>();
		for (ObjectDTO dto : m_dto_list) {
			ZenlatroTimeLine.Eintrag e = new ZenlatroTimeLine.Eintrag();
			e.m_object = dto;
			e.m_datum = (Date) Feld(dto, DATUM_FELDER, Date.class);
			Object text = Feld(dto, TEXT_FELDER, String.class);
			e.m_text = text != null ? (String) text : dto.getClass().getSimpleName().replace("DTO", "");
			if (!m_filter.isEmpty() && !e.m_text.toLowerCase(Locale.ROOT).contains(m_filter)) continue;
			e.m_icon = dto.GetIcon();
			Object erledigt = Feld(dto, new String[] { "m_erledigt" }, Boolean.class);
			e.m_color = sm_color_status == ColorStatus.Erledigt ? (Boolean.TRUE.equals(erledigt) ? new Color(150, 150, 150) : new Color(200, 60, 60))
					: FARBEN[Math.abs(dto.getClass().getSimpleName().hashCode()) % FARBEN.length];
			list.add(e);
		}
		list.sort(Comparator.comparing((ZenlatroTimeLine.Eintrag e) -> e.m_datum, Comparator.nullsLast(Comparator.reverseOrder())));
		if (list.size() > m_max_size) list = new ArrayList<>(list.subList(0, m_max_size));
		m_view.SetEintraege(list, this::OnClick);
	}

	private void OnClick(ZenlatroTimeLine.Eintrag e) {
		if (m_popup_function == null) return;
		JComponent popup = m_popup_function.apply(((ObjectDTO) e.m_object).m_zenlatro_uid);
		if (popup == null) return;
		java.awt.Point p = m_view.PunktVon(e);
		new MessagePopup(m_view, popup, MessagePopup.Modus.PfeilLinks).SetLocation(p.x + 8, p.y).SetRound(12f, 12).Show();
	}
}
