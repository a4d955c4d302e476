package de.zenlatro.core.message;

/**
 * Content of a message dialog: title, text (may be HTML), one to three button texts with an
 * optional explanation per button, the kind of message and display options. The dialog answers
 * with Ergebnis.Button1..Button3 for the buttons in this order.
 */
public class MessageInfo {

	private final String m_titel;
	private final String m_text;
	private final String[] m_buttons;
	private final String[] m_infos;
	private final Modus m_modus;
	private int m_extra_size = 0;
	private int m_timer = 0;
	private int m_abstand_zwei = 0;
	private String m_print_message = null;
	private String m_ext_link = null;
	private boolean m_bottom_line = false;
	private boolean m_no_default = false;
	private Object m_parent = null;

	public MessageInfo(String titel, String text, String button1, Modus modus) {
		this(titel, text, new String[] { button1 }, modus, new String[0]);
	}

	public MessageInfo(String titel, String text, String button1, Modus modus, String info1) {
		this(titel, text, new String[] { button1 }, modus, new String[] { info1 });
	}

	public MessageInfo(String titel, String text, String button1, String button2, Modus modus) {
		this(titel, text, new String[] { button1, button2 }, modus, new String[0]);
	}

	public MessageInfo(String titel, String text, String button1, String button2, Modus modus, String info1, String info2) {
		this(titel, text, new String[] { button1, button2 }, modus, new String[] { info1, info2 });
	}

	public MessageInfo(String titel, String text, String button1, String button2, String button3, Modus modus) {
		this(titel, text, new String[] { button1, button2, button3 }, modus, new String[0]);
	}

	public MessageInfo(String titel, String text, String button1, String button2, String button3, Modus modus, String info1, String info2, String info3) {
		this(titel, text, new String[] { button1, button2, button3 }, modus, new String[] { info1, info2, info3 });
	}

	private MessageInfo(String titel, String text, String[] buttons, Modus modus, String[] infos) {
		m_titel = titel == null ? "" : titel;
		m_text = text == null ? "" : text;
		m_buttons = buttons;
		m_infos = infos;
		m_modus = modus == null ? Modus.Hinweis : modus;
	}

	public String GetTitel() {
		return m_titel;
	}

	public String GetText() {
		return m_text;
	}

	/** The message text (used as exception text). */
	public String get_message() {
		return m_text;
	}

	public Modus GetModus() {
		return m_modus;
	}

	public int GetButtonCount() {
		return m_buttons.length;
	}

	/** Text of button nr (0-based), "" when there is none. */
	public String GetButton(int nr) {
		return nr >= 0 && nr < m_buttons.length && m_buttons[nr] != null ? m_buttons[nr] : "";
	}

	/** Explanation of button nr (0-based), "" when there is none. */
	public String GetInfo(int nr) {
		return nr >= 0 && nr < m_infos.length && m_infos[nr] != null ? m_infos[nr] : "";
	}

	/** The answer for button nr (0-based). */
	public static Ergebnis GetErgebnis(int nr) {
		return nr == 0 ? Ergebnis.Button1 : nr == 1 ? Ergebnis.Button2 : nr == 2 ? Ergebnis.Button3 : Ergebnis.Escape;
	}

	/** Extra height of the dialog in pixels. */
	public MessageInfo SetExtraSize(int extra_size) {
		m_extra_size = extra_size;
		return this;
	}

	public int GetExtraSize() {
		return m_extra_size;
	}

	/** Seconds until the default button is pressed by itself; 0 = never. */
	public MessageInfo SetTimer(int sekunden) {
		m_timer = sekunden;
		return this;
	}

	public int GetTimer() {
		return m_timer;
	}

	/** Space between text and button explanations. */
	public MessageInfo SetAbstandZwei(int abstand) {
		m_abstand_zwei = abstand;
		return this;
	}

	public int GetAbstandZwei() {
		return m_abstand_zwei;
	}

	/** Text offered for printing from the dialog. */
	public MessageInfo SetPrintMessage(String print_message) {
		m_print_message = print_message;
		return this;
	}

	public String GetPrintMessage() {
		return m_print_message;
	}

	/** Text of a help link shown in the dialog. */
	public MessageInfo SetExtLink(String ext_link) {
		m_ext_link = ext_link;
		return this;
	}

	public String GetExtLink() {
		return m_ext_link;
	}

	/** Draws a line above the buttons. */
	public MessageInfo SetBottomLine() {
		m_bottom_line = true;
		return this;
	}

	public boolean IsBottomLine() {
		return m_bottom_line;
	}

	/** No button is the default button (Enter does nothing). */
	public MessageInfo SetNoDefault() {
		m_no_default = true;
		return this;
	}

	public boolean IsNoDefault() {
		return m_no_default;
	}

	/** Owner window of the dialog. */
	public MessageInfo SetParent(Object parent) {
		m_parent = parent;
		return this;
	}

	public Object GetParent() {
		return m_parent;
	}

	@Override
	public String toString() {
		return m_titel + ": " + m_text;
	}
}
