/*
 * Implements a Swing popup for picking an account from a list of HTML-formatted entries, narrowing
 * the list as the user types. Each edit of the text field starts a KontoEingabeRunnable on the
 * thread pool. The runnable keeps the entries that contain every space-separated term and hands
 * its copy back to OnPassListChecked. OnPassListChecked drops results from superseded tasks
 * through m_letzter_runner, shows the rest, preselects an entry and enables or disables OK.
 * SetKontoNummerList has to supply the entries before filtering yields anything, ConnectAuswahl
 * routes double-click and OK to the caller, and GetKontoNummer reads the number back from the
 * selected entry's konto tag.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ListControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.ComponentHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.util.ZenlatroWindowDragger;
import de.zenlatro.swing.util.SimplePopup;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

public class KontoPopup extends Ui_KontoPopup
{
	/**
	 * The account number sits inside a konto tag so StringHelper.GetTag can pull it back out of a
	 * rendered entry; the second placeholder takes the account type and the third the description,
	 * shown smaller on its own line.
	 */
	public static final String HTML_KONTO_RENDERER = "<html>" +
			"<p style=\"margin-top:3px; color:#444444;font-size:1.0em;\">" +
			"<span style=\"color:#000000;font-weight:bold;\"><konto>%s</konto></span> %s " +
			"</p>" +
			"<p style=\"margin-left:1px; color:#444444;font-size:0.9em;\">%s</p>" +
			"</html>";

	public static final String HTML_KONTO_KEIN_RENDERER = "<html>" +
			"<p style=\"margin-top:3px; color:#444444;font-size:1.0em;\">" +
			"<span style=\"margin-top:9px;color:#444444;font-weight:normal;\">Keine passende Kontonummer gefunden</span>" +
			"</p>" + "</html>";

	/**
	 * Standalone demo: the thread pool must be initialised first, because OnNummerEdit hands every
	 * non-empty input to ZenlatroThreadPoolHelper.
	 */
	public static void main(String[] args)
	{
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		ZenlatroThreadPoolHelper.Init(5, 5, 5);

		JDialog dialog = new JDialog();
		dialog.setLayout(new CardLayout());

		List<String> nummerlist = new LinkedList<>();
		nummerlist.add(GetHtmlKonto(1000, "Finanzkonto", "Postbank"));
		nummerlist.add(GetHtmlKonto(1001, "Finanzkonto", "Postbank Plus"));
		nummerlist.add(GetHtmlKonto(1002, "Finanzkonto", "Meine Bank"));
		nummerlist.add(GetHtmlKonto(1003, "Aufwandskonto", "Aufwendungen für die Ingangsetzung und Erweiterung des Geschäftsbetriebs mit der Übernahme eines Eigenanteils wegen des regelmäßigen Kaffeetrinkens"));
		nummerlist.add(GetHtmlKonto(1004, "Aufwandskonto", "Ein besonderes Konto mit besonderen Kennziffern"));
		nummerlist.add(GetHtmlKonto(1005, "Kürbiskonto", "Kürbisse"));
		nummerlist.add(GetHtmlKonto(1006, "Aufwandskonto", "Grundstücksanteil des häuslichen Arbeitszimmers"));
		nummerlist.add(GetHtmlKonto(3000, "Aufwandskonto", "Aufwendungen für den Ersatz von defekten Glühbirnen"));
		nummerlist.add(GetHtmlKonto(3010, "Aufwandskonto", "Aufwendungen ohne irgend einen Sinn"));
		nummerlist.add(GetHtmlKonto(4000, "Aufwandskonto", "Miete für Videoverleih"));
		nummerlist.add(GetHtmlKonto(4001, "Aufwandskonto", "Schnuller und sonstige Babyartikel"));
		nummerlist.add(GetHtmlKonto(8000, "Erlöskonto 19%", "Einnahmen aus Steuergeschenken"));
		nummerlist.add(GetHtmlKonto(8400, "Erlöskonto 7%", "Noch mehr Einnahmen"));
		nummerlist.add(GetHtmlKonto(8401, "Erlöskonto (variabel)", "Lottogewinne soweit sie nicht unter 100.000 EUR liegen"));
		nummerlist.add(GetHtmlKonto(9000, "Saldokonto", "Anfangssaldo des Kontos"));
		nummerlist.add(GetHtmlKonto(9001, "Saldokonto", "Mittelsaldo ohne genaue Kenntnis"));
		nummerlist.add(GetHtmlKonto(9100, "Saldokonto", "Endsaldo ganz am Schluss"));
		nummerlist.add(GetHtmlKonto(9101, "Saldokonto", "Ausgaben für die weiteren Geschäfte"));
		nummerlist.add(GetHtmlKonto(9102, "Saldokonto", "Spesen für Reisen auf den Mond"));

		KontoPopup nummer_control = new KontoPopup();
		nummer_control.SetKontoNummerList(nummerlist);

		nummer_control.setFocusable(true);
		nummer_control.requestFocusInWindow();

		nummer_control.setBorder(BorderFactory.createLineBorder(Color.gray));

		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.pack();
		dialog.setModal(false);

		dialog.setVisible(true);

		// Pre-filling "1001" starts the focus timer, whose slot runs the first filter pass and so
		// preselects account 1001.
		nummer_control.SetKontoNummer("1001");

		nummer_control.ConnectAuswahl(nummer_control, "OnHidePopup()");

		SimplePopup.ShowPopup(dialog, nummer_control, 200, 200, false);

		LogHelper.LogDebug("" + nummer_control.GetKontoNummer());

	}

	/**
	 * For example, (1000, "Finanzkonto", "Postbank") yields a first paragraph with a bold
	 * <konto>1000</konto> followed by Finanzkonto, and Postbank in a second, smaller paragraph.
	 */
	public static String GetHtmlKonto(int konto, String kontotyp, String text)
	{
		return String.format(HTML_KONTO_RENDERER, konto, kontotyp, text);
	}

	public static String GetHtmlKeinKonto()
	{
		return HTML_KONTO_KEIN_RENDERER;
	}


	/**
	 * Top alignment makes multi-line HTML entries start at the top of their cell instead of being
	 * centred vertically, which is JLabel's default.
	 */
	class KontoRenderer extends DefaultListCellRenderer
	{
		//================================================================================
		//===
		//=== Virtuelle Funktionen
		//===
		//================================================================================

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			JLabel render_label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			render_label.setVerticalAlignment(SwingConstants.TOP);

			return render_label;
		}
	}

	class KontoNummerControl extends ListControl<String>
	{
		//================================================================================
		//===
		//=== Konstruktion
		//===
		//================================================================================

		public KontoNummerControl(JList list)
		{
			super(list);

			list.setCellRenderer(new KontoRenderer());
		}
	}

	/**
	 * Filters a private copy of the entries off the UI thread; that copy is also the emitted
	 * result, and its identity is how OnPassListChecked recognises the newest task.
	 */
	class KontoEingabeRunnable extends ZenlatroRunnable
	{
		//================================================================================
		//===
		//=== Konstruktion
		//===
		//================================================================================

		private final List<String> m_pass_list = new LinkedList<>();
		private String m_eingabestring = "";

		public KontoEingabeRunnable(String eingabestring, Collection<String> konto_list)
		{
			// Copying here means later changes to m_konto_list cannot disturb the background
			// iteration, and removing entries never touches the popup's own list.
			m_pass_list.addAll(konto_list);
			m_eingabestring = eingabestring;
		}


		//================================================================================
		//===
		//=== Funktionen
		//===
		//================================================================================

		@Override
		public void run()
		{
			// OnNummerEdit has already trimmed and lowercased the input. With the entry lowercased
			// as well, matching ignores case. Terms are matched against the visible text only,
			// with the HTML tags replaced by spaces.
			String[] name_array = StringHelper.GetSplitArray(m_eingabestring, " ");

			Iterator<String> pass_nummer_it = m_pass_list.iterator();

			while (pass_nummer_it.hasNext())
			{
				String item = pass_nummer_it.next();

				// Tags become spaces, so "<konto>1001</konto> Finanzkonto" is searched as " 1001
				// finanzkonto"; the tag name itself can therefore never produce a match.
				String pass_nummer = item.replaceAll("<[^>]*>", " ").toLowerCase();

				boolean pass = true;
				for (int i = 0; i < name_array.length; i++)
				{
					// An entry survives only if every term occurs in it: for input "1001 post",
					// Postbank Plus (1001) passes, while Postbank (1000) fails on "1001".
					if (pass_nummer.contains(name_array[i]) == false)
					{
						pass = false;
						break;
					}
				}

				if (pass == false)
				{
					pass_nummer_it.remove();
				}
			}


			EmitFinished(m_pass_list);
		}
	}

	//================================================================================
	//===
	//=== Attribute
	//===
	//================================================================================

	List<String> m_konto_list = new LinkedList<>();

	TextEditControl m_nummer_edit = new TextEditControl(fm_KontoEdit, 300, 300);
	KontoNummerControl m_nummer_list_control = new KontoNummerControl(fm_KontoList);

	ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
	ButtonControl m_cancel_button = new ButtonControl(fm_AbbruchButton);

	LabelControl m_auswahl_label = new LabelControl(fm_AuswahlLabel);

	/**
	 * Started by SetKontoNummer; its slot moves focus into the edit field and runs the filter
	 * once.
	 */
	protected TimerControl m_focus_timer = new TimerControl(300, 1);

	// The most recently started filter task; results of older tasks are ignored.
	private volatile KontoEingabeRunnable m_letzter_runner = null;

	//================================================================================
	//===
	//=== Konstruktion
	//===
	//================================================================================

	public KontoPopup()
	{
		m_nummer_list_control.SetLeerText("Keine");

		// Every text change triggers a new filter pass.
		m_nummer_edit.ConnectTextEdited(this, "OnNummerEdit()");

		m_nummer_list_control.ConnectSelectionChanged(this, "OnNummerSelected()", String.class);

		m_focus_timer.ConnectTimer(this, "OnFocusTimer()");

		m_cancel_button.ConnectClicked(this, "OnHidePopup()");

		m_nummer_edit.FocusShouldSelectAll(true);

		InitDragger();

		// Enter presses the OK button, so it reaches the same slot that ConnectAuswahl connected.
		ComponentHelper.SetKeyStrokeForButton(fm_OkButton, KeyEvent.VK_ENTER, 0);
	}

	//================================================================================
	//===
	//=== Funktionen
	//===
	//================================================================================

	public void InitDragger()
	{
		new ZenlatroWindowDragger(this);
	}

	/**
	 * Double-click and OK both go to the same slot, so the caller handles both ways of confirming
	 * in one place.
	 */
	public void ConnectAuswahl(Object receiver, String slot)
	{
		m_nummer_list_control.ConnectDoubleClicked(receiver, slot);
		m_ok_button.ConnectClicked(receiver, slot);
	}

	public void SetKontoNummerList(List<String> nummerlist)
	{
		// The popup keeps its own copy as the filter source, and the list control starts out
		// showing the full list.
		m_konto_list.clear();
		m_konto_list.addAll(nummerlist);

		m_nummer_list_control.SetObjectList(nummerlist);
	}

	public void SetKontoNummer(String nummer)
	{
		m_nummer_edit.SetText(nummer);
		// With the text selected, the first keystroke replaces the pre-filled number.
		m_nummer_edit.SelectAll();

		m_focus_timer.Start();
	}

	//================================================================================
	//===
	//=== Slots
	//===
	//================================================================================

	public void OnFocusTimer()
	{
		if (!m_nummer_edit.HasFocus())
		{
			m_nummer_edit.SetFocus();
		}

		OnNummerEdit();
	}

	public void OnNummerSelected(String item)
	{
		m_auswahl_label.SetText(item);
	}

	public void OnNummerEdit()
	{
		// Lowercasing matches the lowercased entries in the runnable, so the search ignores case.
		String eingabe = m_nummer_edit.GetText().trim().toLowerCase();

		if (eingabe.isEmpty())
		{
			// Clearing the newest runner makes OnPassListChecked drop any pending task result, so
			// it cannot overwrite the full list shown here.
			m_letzter_runner = null;
			m_nummer_list_control.SetObjectList(m_konto_list);

			m_nummer_list_control.ScrollToObject(m_nummer_list_control.GetObjectAtIndex(0));
			m_nummer_list_control.SelectFirst();


			// Passing m_konto_list itself passes the staleness check in OnPassListChecked, because
			// that method accepts it by identity.
			OnPassListChecked(m_konto_list);
		}
		else
		{
			KontoEingabeRunnable eingabe_runner = new KontoEingabeRunnable(eingabe, m_konto_list);

			eingabe_runner.ConnectFinished(this, "OnPassListChecked()", Object.class);

			// The task is marked as newest before it is queued, so its result is accepted even if
			// it finishes at once.
			m_letzter_runner = eingabe_runner;

			ZenlatroThreadPoolHelper.AddTask(eingabe_runner);
		}
	}

	public void OnPassListChecked(Object param)
	{
		// The volatile field is read once, so the null test and the identity test both see the
		// same task.
		KontoEingabeRunnable letzter_runner = m_letzter_runner;
		if (param != m_konto_list && (letzter_runner == null || param != letzter_runner.m_pass_list))
		{
			// Result of an older input; a newer one is pending or already shown.
			return;
		}

		List<String> pass_list = (List<String>) param;

		m_nummer_list_control.SetObjectList(pass_list);

		boolean is_selection = false;

		// The number prefix is tested case-sensitively on the trimmed text. With input "100",
		// entries 1000, 1001 and 1002 all start with it, and the first in list order, 1000, is
		// selected. With input "post", no number matches, so SelectFirst applies.
		String eingabe = m_nummer_edit.GetText().trim();

		if ((pass_list.size() > 0) && (eingabe.isEmpty() == false))
		{
			for (String konto_item : pass_list)
			{
				String kontonummer = StringHelper.GetTag(konto_item, "konto");

				if (kontonummer.startsWith(eingabe))
				{
					m_nummer_list_control.SetSelectedObject(konto_item);

					is_selection = true;
					break;
				}
			}
		}

		if (is_selection == false)
		{
			m_nummer_list_control.SelectFirst();
		}



		// An empty result turns the field red, shows the no-account text, clears the selection and
		// disables OK, so an empty choice cannot be confirmed by button or Enter.
		if (m_nummer_list_control.GetSize() > 0)
		{
			m_nummer_edit.SetColor(Color.black);
			m_auswahl_label.SetText(m_nummer_list_control.GetSelectedObject());

			m_ok_button.SetEnabled(true);
		}
		else
		{
			m_auswahl_label.SetText(GetHtmlKeinKonto());
			m_nummer_edit.SetColor(Color.red);

			m_nummer_list_control.SetSelectedObject(null);

			m_ok_button.SetEnabled(false);
		}
	}

	/**
	 * Returns the number in the selected entry's konto tag, e.g. 1001, and 0 when nothing is
	 * selected.
	 */
	public int GetKontoNummer()
	{
		String selected = m_nummer_list_control.GetSelectedObject();
		if (selected != null)
		{
			String konto_nummer_text = StringHelper.GetTag(selected, "konto");

			return StringHelper.IntExt(konto_nummer_text);
		}

		return 0;
	}

	public void RequestFocusInTextfield()
	{
		fm_KontoEdit.requestFocusInWindow();
	}

	public void OnHidePopup()
	{
		SimplePopup.HidePopup();
	}
}
