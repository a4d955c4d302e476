/*
 * Binds a combo box to one account number held in a single KontoItem. A wrapping editor parses and
 * clamps what the user types, and a KontoPopup lists the allowed accounts with type and label. The
 * allowed numbers come from an explicit list if one was set, otherwise from the Buchungskreis,
 * otherwise none are allowed. SetKonto and the popup selection keep only allowed numbers and store
 * 0 for anything else, which displays as "unbekannt". The editor instead keeps any clamped number
 * and shows disallowed ones in red. Changing the list source clears the cached popup labels, so
 * the next popup opening rebuilds them.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.ZenlatroParseException;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.buchhaltung.KontoPopup;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.swing.control.BasicComboControl;
import de.zenlatro.swing.helper.ComponentHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class KontoControl extends BasicComboControl {
	protected final static String TEXT_TITEL = "Konto auswählen";
	protected final static String TEXT_TOOLTIP = "Wählen Sie bitte ein Konto mit Doppelklick aus";
	protected final static String TEXT_BUTTON_TOOLTIP = "<p>Klicken Sie hier, um das ein Übersichtsfenster für alle Konten zu öffnen</p>";

	// Setup
	private BuchungskreisProxy m_buchungskreis = null;
	/**
	 * Explicit allowed numbers; when non-null they take precedence over the Buchungskreis
	 * accounts.
	 */
	private List<Integer> m_kontonummer_list = null;
	/**
	 * Popup labels built from the allowed numbers, checked only by count and cleared whenever the
	 * list source changes.
	 */
	private final List<String> m_kontonummer_bezeichnung_list = new LinkedList<>();
	/**
	 * Bounds that the editor clamps typed numbers into; SetKonto does not apply them.
	 */
	protected int m_min_konto = 0;
	protected int m_max_konto = 9999;

	// Control
	class KontoItem {
		/**
		 * 0 means no account; toString shows it as "unbekannt" and ParseKonto maps that text back
		 * to 0, so the value survives a round trip through the editor text.
		 */
		Integer m_konto_item = 0;

		public KontoItem() {
		}

		public KontoItem(Integer konto) {
			m_konto_item = konto;
		}

		public Integer get_konto() {
			return m_konto_item;
		}

		public void set_konto(Integer konto) {
			m_konto_item = konto;
		}

		@Override
		public String toString() {
			if (m_konto_item > 0)
				return m_konto_item.toString();
			else
				return "unbekannt";
		};
	}

	/**
	 * The one model object shared by the editor, the popup and the getters; the editor changes it
	 * in place rather than replacing it.
	 */
	protected KontoItem m_konto = new KontoItem();

	class KontoEditor implements ComboBoxEditor {
		protected ComboBoxEditor m_konto_editor = null;

		/**
		 * Runs from a field initializer, which Java executes after super(combobox) returns, so
		 * GetComponent() can already be used to reach the combo box's own editor.
		 */
		public KontoEditor() {
			m_konto_editor = GetComponent().getEditor();
			if (m_konto_editor instanceof JTextField) {
				JTextField textfield = (JTextField) m_konto_editor;
				textfield.setLayout(null);
				textfield.setMargin(new Insets(0, 0, 0, 0));
			}

			m_konto_editor.getEditorComponent().addFocusListener(new FocusListener() {
				@Override
				public void focusLost(FocusEvent arg0) {
				}

				@Override
				public void focusGained(FocusEvent arg0) {
					if (IsFocusShouldSelectAll()) {
						m_konto_editor.selectAll();
					}
				}
			});
		}

		@Override
		public Component getEditorComponent() {
			return m_konto_editor.getEditorComponent();
		}

		public JTextField GetTextFieldEditor() {
			return (JTextField) getEditorComponent();
		}

		@Override
		public Object getItem() {
			// Reading the item also writes it into m_konto. Example with the default range
			// 0..9999: the text "12345" parses, clamps to 9999 and turns red if 9999 is not
			// allowed.
			Integer konto = m_konto.get_konto();
			Integer oldkonto = konto;
			try {
				// Parse into integer
				konto = ParseKonto(m_konto_editor.getItem().toString());
				konto = CheckRange(konto);
				if (!IsValidKonto(konto)) {
					m_konto_editor.getEditorComponent().setForeground(Color.red);
				} else {
					m_konto_editor.getEditorComponent().setForeground(Color.black);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Text that fails to parse restores the last account in both the model and the
				// field.
				konto = oldkonto;
				m_konto_editor.setItem(m_konto.toString());
			}
			m_konto.set_konto(konto);
			return konto;
		}

		@Override
		public void selectAll() {
			m_konto_editor.selectAll();
		}

		@Override
		public void setItem(Object anObject) {
			// Null and objects of any other type leave the field unchanged; an Integer of 0 or
			// less is shown as "unbekannt".
			if (anObject != null) {
				if (anObject instanceof Integer) {
					m_konto_editor.setItem(new KontoItem((Integer) anObject).toString());
				} else if (anObject instanceof KontoItem) {
					KontoItem kontoItem = (KontoItem) anObject;
					m_konto_editor.setItem(kontoItem.toString());
				}
			}
		}

		/**
		 * With the range set to 1000..1999, 500 becomes 1000 and 2500 becomes 1999.
		 */
		private Integer CheckRange(Integer konto) {
			Integer zulässiges_konto = konto;
			if (zulässiges_konto < m_min_konto)
				zulässiges_konto = m_min_konto;
			else if (zulässiges_konto > m_max_konto)
				zulässiges_konto = m_max_konto;
			return zulässiges_konto;
		}

		/**
		 * Listeners are accepted but not passed on to the wrapped editor, so none registered here
		 * are called.
		 */
		@Override
		public void addActionListener(ActionListener l) {
		}

		@Override
		public void removeActionListener(ActionListener l) {
		}
	}

	private final ComboBoxEditor m_editor = new KontoEditor();
	private boolean m_unkontiert;
	private final KontoPopup m_popup = new KontoPopup();

	public KontoControl(JComboBox combobox) {
		super(combobox);
		InitComponents();
		// The popup calls back into OnPopupAuswahl through its name given as text, and the space
		// key binding is removed from the combo box.
		m_popup.ConnectAuswahl(this, "OnPopupAuswahl()");
		ComponentHelper.RemoveKeyStrokeForButton(combobox, KeyEvent.VK_SPACE, 0);
	}

	/*
	 * Called by popup
	 */
	public void OnPopupAuswahl() {
		int konto = m_popup.GetKontoNummer();
		// The popup is hidden first. Only a positive number is taken, SetKonto still stores 0 if
		// it is not allowed, and the changed signal is emitted in both cases.
		HidePopup();
		if (konto > 0) {
			SetKonto(konto);
			m_signal_changed.Emit();
		}
	}

	public Integer ParseKonto(String text) throws ZenlatroParseException {
		if ("unbekannt".equals(text)) {
			return 0;
		}
		return StringHelper.Int(text);
	}

	@Override
	protected Object GetModelObject() {
		return m_konto;
	}

	// ======================================================================
	// POPUP
	// ======================================================================

	public List<Integer> GetAllowedKontoNummerList() {
		// Precedence is the explicit list, then all Buchungskreis accounts, then a new empty list
		// on each call.
		if (m_kontonummer_list != null)
			return m_kontonummer_list;
		else if (m_buchungskreis != null)
			return m_buchungskreis.GetAlleKonten();
		else
			return new LinkedList<>();
	}

	@Override
	protected void InitPopupWidget() {
		// Labels are rebuilt only when their count differs from the allowed list; the list setters
		// clear them, so a new source always causes a rebuild. Without a Buchungskreis, each label
		// gets an empty type and description.
		if (GetAllowedKontoNummerList().size() != m_kontonummer_bezeichnung_list.size()) {
			// Fill list
			m_kontonummer_bezeichnung_list.clear();
			Iterator<Integer> konto_it = GetAllowedKontoNummerList().iterator();
			while (konto_it.hasNext()) {
				Integer konto = konto_it.next();
				m_kontonummer_bezeichnung_list.add(KontoPopup.GetHtmlKonto(konto, m_buchungskreis == null ? "" : m_buchungskreis.GetKontoTyp(konto),
						m_buchungskreis == null ? "" : m_buchungskreis.GetKontoBezeichnung(konto)));
			}
		}
		m_popup.SetKontoNummerList(m_kontonummer_bezeichnung_list);
		// Preselects the current account by its display text, which is "unbekannt" when none is
		// set.
		m_popup.SetKontoNummer(GetKontoText());
	}

	@Override
	protected ComboBoxEditor GetEditor() {
		return m_editor;
	}

	@Override
	protected JComponent GetPopupWidget() {
		return m_popup;
	}

	@Override
	protected JPopupMenu GetPopupMenu() {
		return null;
	}

	protected void ConfirmPopupWidget() {
	}

	private void RequestFocusInPopup() {
		m_popup.RequestFocusInTextfield();
	}

	@Override
	protected void InitActionListener(ActionListener listener) {
	}

	// *************************************************************
	// PUBLIC FUNCTIONS
	// *************************************************************

	public void KontoDown() {
		// indexOf gives -1 for an account not in the list, so stepping down lands on the first
		// entry; from the last entry the index equals the size and nothing changes.
		int index = GetAllowedKontoNummerList().indexOf(GetKonto()) + 1;
		if (index >= 0 && index < GetAllowedKontoNummerList().size()) {
			int neues_konto = this.GetAllowedKontoNummerList().get(index);
			SetKonto(neues_konto);
		}
	}

	public void KontoUp() {
		// Stepping up from the first entry (index -1) or from an account not in the list (index
		// -2) clears the account to 0.
		int index = GetAllowedKontoNummerList().indexOf(GetKonto()) - 1;
		if (index >= 0 && index < GetAllowedKontoNummerList().size()) {
			int neues_konto = this.GetAllowedKontoNummerList().get(index);
			SetKonto(neues_konto);
		} else {
			SetKonto(0);
		}
	}

	public void SetRange(int minkonto, int maxkonto) {
		m_min_konto = minkonto;
		m_max_konto = maxkonto;
	}

	public int GetKonto() {
		return m_konto.get_konto();
	}

	public String GetKontoText() {
		return m_konto.toString();
	}

	public void ConnectKontoChanged(Object receiver, String slot) {
		m_signal_changed.Connect(receiver, slot);
	}

	public void ConnectKontoEdited(Object receiver, String slot) {
	}

	public void ClearKonto() {
		m_konto.set_konto(0);
	}

	public void InitKontonummer() {

	}

	/**
	 * Example with allowed [1000, 1200]: SetKonto(1200) stores 1200 and SetKonto(1300) stores 0.
	 * With an empty list every call stores 0, even when unkontiert is set.
	 */
	public void SetKonto(int konto) {
		if (GetAllowedKontoNummerList().isEmpty()) {
			m_konto.set_konto(0);
		} else {
			if (GetAllowedKontoNummerList().contains(konto))
				m_konto.set_konto(konto);
			else
				m_konto.set_konto(0);
		}
		ChangeModel(m_konto);
		// Cleared after ChangeModel, so a value set through code leaves the control unmodified.
		m_modified = false;
	}

	public void SetKontenList(List<Integer> kontenlist) {
		m_kontonummer_list = kontenlist;
		m_kontonummer_bezeichnung_list.clear();
	}

	public void SetBuchungskreis(BuchungskreisProxy buchungskreis) {
		m_buchungskreis = buchungskreis;
		m_kontonummer_bezeichnung_list.clear();
	}

	@Override
	public boolean IsPopup() {
		return false;
	}

	/**
	 * Konto ist Korrekt ? Unkontiert bedeutet immer TRUE
	 */
	public boolean IsKonto() {
		return IsKonto(m_konto.get_konto());
	}

	public boolean IsKonto(Integer konto) {
		// Checks the Buchungskreis itself, not the allowed list: without a Buchungskreis every
		// number counts as correct, and 0 counts as correct when unkontiert is set.
		if (m_buchungskreis == null || (konto == 0 && m_unkontiert))
			return true;
		return m_buchungskreis.IsKonto(konto);
	}

	public void SetUnkontiert() {
		m_unkontiert = true;
	}

	public boolean IsValidKonto(int konto) {
		// Used by the editor to color its text; 0 passes only when unkontiert is set, and every
		// other number must be in the allowed list.
		if (konto == 0 && m_unkontiert)
			return true;
		else
			return GetAllowedKontoNummerList().contains(konto);
	}

	public void SetUnkontiert(boolean unkontiert) {
		this.m_unkontiert = unkontiert;
	}
}
