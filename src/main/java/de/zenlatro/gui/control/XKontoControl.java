/*
 * Account-number picker on a combo control whose Integer value is the selected account, with 0
 * meaning an empty field. Allowed accounts come from an explicitly set list, else from the
 * Buchungskreis, else are empty. SetKonto, IsValidKonto, KontoUp, KontoDown and the popup all
 * consult that one source. The popup's HTML labels are built lazily in InitPopupWidget and cached
 * until SetKontenList or SetBuchungskreis clears them. Choosing in the popup or typing raises
 * m_signal_changed only when the number differs.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.ZenlatroParseException;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.buchhaltung.KontoPopup;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.control.XBasicComboControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

/**
 * <p>
 * Ein Widget zur Auswahl und Editierung von Kontonummern
 * </p>
 * <p>
 * Enthalten ist ein TextEdit mit einem ToolButton und bei Betätigung das
 * Kontopopup
 * </p>
 */
public class XKontoControl extends XBasicComboControl<Integer> {
	protected static final String TEXT_TITEL = "Konto auswählen";
	protected static final String TEXT_TOOLTIP = "Wählen Sie bitte ein Konto mit Doppelklick aus";
	protected static final String TEXT_BUTTON_TOOLTIP = "<p>Klicken Sie hier, um das ein Übersichtsfenster für alle Konten zu öffnen</p>";

	protected static MessageInfo me_kein_gültiges_konto(String kontotext) {
		String hinweis = String.format("Die Bezeichnung '%s' ist keine gültige Kontobezeichnung", kontotext);
		return new MessageInfo("Kein gültiges Konto", hinweis, "Abbruch", Modus.Hinweis);
	}

	/**
	 * Der Buchungskreis, der diesem Feld zugrunde liegt
	 */
	private BuchungskreisProxy m_buchungskreis = null;
	/**
	 * Die Kontanummer, die dem Feld zugrunde liegen
	 */
	private List<Integer> m_kontonummer_list = null;
	/**
	 * Bezeichnungen der Konten mit der die Liste gefuellt wird
	 */
	private final List<String> m_kontonummer_bezeichnung_list = new LinkedList<>();
	/**
	 * Das kleinste zulässige Konto
	 */
	protected int m_min_konto = 0;
	/**
	 * Das größte zulässige Konto
	 */
	protected int m_max_konto = 9999;
	/**
	 * Das unkontierte Konto ist erlaubt
	 */
	private boolean m_unkontiert;
	/**
	 * Das Popup zur Auswahl
	 */
	private final KontoPopup m_popup = new KontoPopup();

	public XKontoControl(final JPopTextField combobox) {
		super(combobox);
		InitComponents();

		// The slot is named by string, so OnPopupAuswahl must keep exactly this name and its empty
		// parameter list.
		m_popup.ConnectAuswahl(this, "OnPopupAuswahl()");
	}

	@Override
	public void InitComponents() {
		super.InitComponents();
		SetValue(0);
	}

	/**
	 * Ein Konto wurde ausgewählt
	 */
	public void OnPopupAuswahl() {
		// The old value is compared with the popup's number so an unchanged choice emits nothing;
		// SetKonto still turns a number outside the allowed list into 0.
		final int old_konto = GetKonto();
		final int konto = m_popup.GetKontoNummer();
		HidePopup();
		if (old_konto != konto) {
			SetKonto(konto);
			m_signal_changed.Emit();
		}
	}

	/**
	 * "unbekannt" maps to 0, the empty field; any other text goes to StringHelper.Int, which may
	 * throw.
	 */
	public Integer ParseKonto(final String text) throws ZenlatroParseException {
		if ("unbekannt".equals(text)) {
			return 0;
		}
		return StringHelper.Int(text);
	}

	public List<Integer> GetAllowedKontoNummerList() {
		// An explicit list takes precedence over the Buchungskreis; with the empty fallback
		// SetKonto stores 0 for every input.
		if (m_kontonummer_list != null) {
			return m_kontonummer_list;
		} else if (m_buchungskreis != null) {
			return m_buchungskreis.GetAlleKonten();
		} else {
			return new LinkedList<>();
		}
	}

	protected void InitPopupWidget() {
		// Labels are rebuilt when their count differs from the allowed accounts; the setters clear
		// them. A non-empty list needs a Buchungskreis, since type and label come from it.
		if (GetAllowedKontoNummerList().size() != m_kontonummer_bezeichnung_list.size()) {
			// Labels follow the allowed list's order, so popup entries line up index by index with
			// GetAllowedKontoNummerList.
			m_kontonummer_bezeichnung_list.clear();
			final Iterator<Integer> konto_it = GetAllowedKontoNummerList().iterator();
			while (konto_it.hasNext()) {
				final Integer konto = konto_it.next();
				m_kontonummer_bezeichnung_list.add(KontoPopup.GetHtmlKonto(konto, m_buchungskreis.GetKontoTyp(konto),
						m_buchungskreis.GetKontoBezeichnung(konto)));
			}
		}
		m_popup.SetKontoNummerList(m_kontonummer_bezeichnung_list);
		m_popup.SetKontoNummer(GetKontoText());
	}

	protected JComponent GetPopupWidget() {
		return m_popup;
	}

	protected void ConfirmPopupWidget() {
	}

	private void RequestFocusInPopup() {
		m_popup.RequestFocusInTextfield();
	}

	protected void InitActionListener(final ActionListener listener) {
	}

	public void KontoDown() {
		// With [1000, 1200, 1400], 1200 gives index 2 and so 1400; at 1400 the index is 3 and
		// nothing changes; a value not in the list gives -1 + 1 = 0, the first account.
		final int index = GetAllowedKontoNummerList().indexOf(GetKonto()) + 1;
		if ((index >= 0) && (index < GetAllowedKontoNummerList().size())) {
			final int neues_konto = GetAllowedKontoNummerList().get(index);
			SetKonto(neues_konto);
		}
	}

	public void KontoUp() {
		// From 1200 this gives 1000, but from 1000 or from a value not in the list the index is
		// negative and the field falls back to 0.
		final int index = GetAllowedKontoNummerList().indexOf(GetKonto()) - 1;
		if ((index >= 0) && (index < GetAllowedKontoNummerList().size())) {
			final int neues_konto = GetAllowedKontoNummerList().get(index);
			SetKonto(neues_konto);
		} else {
			SetKonto(0);
		}
	}

	public void SetRange(final int minkonto, final int maxkonto) {
		m_min_konto = minkonto;
		m_max_konto = maxkonto;
	}

	public int GetKonto() {
		return GetModelObject();
	}

	public String GetKontoText() {
		if (GetModelObject() == 0) {
			return "";
		} else {
			return GetModelObject().toString();
		}
	}

	public void ConnectKontoChanged(final Object receiver, final java.lang.String slot) {
		m_signal_changed.Connect(receiver, slot);
	}

	public void ConnectKontoEdited(final Object receiver, final java.lang.String slot) {
	}

	public void ClearKonto() {
		SetKonto(0);
	}

	public void InitKontonummer() {
	}

	public void SetKonto(final int konto) {
		// Numbers outside the allowed list, and every number when it is empty, become 0;
		// m_modified is cleared after every set.
		if (GetAllowedKontoNummerList().isEmpty()) {
			SetValue(0);
		} else if (GetAllowedKontoNummerList().contains(konto)) {
			SetValue(konto);
		} else {
			SetValue(0);
		}
		m_modified = false;
	}

	public void SetKontenList(final List<Integer> kontenlist) {
		m_kontonummer_list = kontenlist;
		m_kontonummer_bezeichnung_list.clear();
	}

	public void SetBuchungskreis(final BuchungskreisProxy buchungskreis) {
		m_buchungskreis = buchungskreis;
		m_kontonummer_bezeichnung_list.clear();
	}

	public boolean IsPopup() {
		return false;
	}

	/**
	 * Konto, also Receivable, Payable oder Normales Konto
	 */
	public boolean IsKonto() {
		return IsKonto(GetKonto());
	}

	/**
	 * Konto, also Receivable, Payable oder Normales Konto
	 */
	public boolean IsKonto(final Integer konto) {
		// Leeres Feld ist in Ordnung, wenn das unkontierte Konto erlaubt ist
		if ((m_buchungskreis == null) || ((konto == 0) && m_unkontiert)) {
			return true;
		} else {
			// Without a Buchungskreis any number passes here, unlike IsValidKonto, which checks
			// the allowed list.
			return m_buchungskreis.IsKonto(konto);
		}
	}

	public void SetUnkontiert() {
		m_unkontiert = true;
	}

	public boolean IsValidKonto(final int konto) {
		// 0 is valid only when unkontiert is allowed; any other number must be in the allowed
		// list.
		if ((konto == 0) && m_unkontiert) {
			return true;
		} else {
			return GetAllowedKontoNummerList().contains(konto);
		}
	}

	public void SetUnkontiert(final boolean unkontiert) {
		m_unkontiert = unkontiert;
	}

	protected void CheckChangedEditValue(final boolean message) {
		// alten Wert holen
		final int old_konto = GetKonto();
		// aktuellen Wert holen
		ReadKontoFromTextField(message);
		final int new_konto = GetKonto();
		if (old_konto != new_konto) {
			m_signal_changed.Emit();
		}
	}

	public void ReadKontoFromTextField(final boolean message) {
		// m_nomessage is true only while the text is read and is reset at the end.
		m_nomessage = true;

		String eingabe_text = m_combobox.getText();

		int old_value = (Integer) m_value;
		int new_value = 0;

		try {
			new_value = StringHelper.Int(eingabe_text);
		} catch (final ZenlatroParseException e) {
			// Without message a parse failure leaves new_value at 0, which survives the check
			// below only if unkontiert is allowed; text "abc" with unkontiert off falls back to
			// the old value.
			if (message) {
				SwingMessageDialog.Do(me_kein_gültiges_konto(eingabe_text));
				new_value = old_value;
			}
		}

		// Bei ungültigem Konto den alten Wert behalten
		if (!IsValidKonto(new_value)) {
			new_value = old_value;
		}

		// Unlike SetKonto, this path does not clear m_modified.
		SetValue(new_value);
		m_nomessage = false;
	}

	@Override
	protected String ValueToString(final Integer value) {
		// 0 shows as empty text, the same rule GetKontoText applies.
		if (value == 0) {
			return "";
		} else {
			return StringHelper.Int(value);
		}
	}

	@Override
	protected Integer StringToValue(final String valuestring) {
		return StringHelper.IntExt(valuestring);
	}

	@Override
	protected Integer GetModelObject() {
		return (Integer) m_value;
	}
}
