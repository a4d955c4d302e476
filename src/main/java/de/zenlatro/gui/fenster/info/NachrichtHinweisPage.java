/*
 * Shows a list of message notes as HTML that can be filtered by category through a combo box, with
 * print, close and back buttons. A stack panel switches between the category selector and a "do
 * not show again" checkbox. SetNachrichtList copies the messages, rebuilds the category list and
 * renders the current selection. OnKategorieChanged filters by the chosen category and renders
 * either full texts or a list. SetNachrichtVolltext only changes what later renderings produce.
 */
package de.zenlatro.gui.fenster.info;

import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.gui.action.MessageItemLinkListener;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.MessageItemHelper;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.widget.PrintDialog;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;

public class NachrichtHinweisPage extends Ui_NachrichtHinweisPage {
	
	/**
	 * The combo flag of the "Alle" entry; OnKategorieChanged compares the current flag against it
	 * to decide whether to filter.
	 */
	final private static long FLAG_ALLE = -123;

	ButtonControl m_ende_button = new ButtonControl(fm_EndeButton);
	ButtonControl m_zurück_button = new ButtonControl(fm_ZurückButton);
	ButtonControl m_print_button = new ButtonControl(fm_PrintLink);
	ComboControl m_kategorie_combo = new ComboControl(fm_KategorieCombo);
	LabelControl m_katagorie_label = new LabelControl(fm_KategorieLabel);
	/**
	 * Holds a copy of the most recent list passed to SetNachrichtList; filtering never changes it.
	 */
	List<MessageItem> m_hinweise_list = new LinkedList<MessageItem>();
	StackControl m_stack_control = new StackControl(fm_StackPanel);
	CheckBoxControl m_nicht_anzeigen_check = new CheckBoxControl(fm_NichtAnzeigenCheck);
	
	private String m_print_text;
	private boolean m_nachricht_volltext = false;

	public NachrichtHinweisPage() {
		m_ende_button.ConnectClicked(this, "Accept()");
		m_zurück_button.ConnectClicked(this, "Reject()");
		m_print_button.ConnectClicked(this, "OnPrint()");
		m_kategorie_combo.ConnectActivated(this, "OnKategorieChanged()");

		getRootPane().setDefaultButton((JButton) m_ende_button.GetComponent());
		m_ende_button.SetPaintModus(ButtonBarControl.PaintModus.Textured);
		m_zurück_button.SetPaintModus(ButtonBarControl.PaintModus.Textured);
		m_ende_button.SetFocus();
		InitListener();
		
		// CreateCategories brings the category page to the front and ShowNichtAnzeigenCheck brings
		// the checkbox page. Calling SetNachrichtList after ShowNichtAnzeigenCheck therefore
		// switches back to the categories.
		m_stack_control.AddComponent(fm_KategoriePanel, "Kategorie");
		m_stack_control.AddComponent(fm_NichtAnzeigenPanel, "NichtAnzeigen");
	}

	private void InitListener() {
		fm_HtmlView.addHyperlinkListener(new MessageItemLinkListener());
	}
	
	public void SetZurückButton(boolean zurück) {
		if (zurück) {
			m_zurück_button.SetVisible(true);
			m_ende_button.SetText("Beenden");
		} else {
			m_zurück_button.SetVisible(false);
			m_ende_button.SetText("Schließen");
		}
	}

	public void HideZurückButton() {
		m_zurück_button.SetVisible(false);
		m_ende_button.SetText("Schließen");
	}
	
	public void ShowNichtAnzeigenCheck() {
		m_stack_control.ShowPage(fm_NichtAnzeigenPanel);
	}
	
	public boolean IsNichtAnzeigenCheck() {
		return m_nicht_anzeigen_check.IsChecked();
	}

	public void SetNachrichtList(List<MessageItem> inhalt_list) {
		m_hinweise_list.clear();
		m_hinweise_list.addAll(inhalt_list);
		CreateCategories();
		OnKategorieChanged();
	}

	/**
	 * Collects the distinct categories and sorts them, then puts "Alle" first in the combo. For
	 * example, categories B, A, B produce "Alle", "A", "B". With fewer than two categories, the
	 * combo and its label are hidden and only "Alle" remains, so every message is shown.
	 */
	private void CreateCategories() {
		m_stack_control.ShowPage(fm_KategoriePanel);
		List<String> categorie_set = new LinkedList<String>();
		Iterator<MessageItem> item_it = m_hinweise_list.iterator();
		while (item_it.hasNext()) {
			MessageItem item = item_it.next();
			String categorie = MessageItemHelper.GetKategorie(item);
			if (!categorie_set.contains(categorie))
				categorie_set.add(categorie);
		}
		Collections.sort(categorie_set);
		m_kategorie_combo.Clear();
		m_kategorie_combo.AppendFlag(FLAG_ALLE, "Alle");
		if (categorie_set.size() < 2) {
			m_kategorie_combo.SetVisible(false);
			m_katagorie_label.SetVisible(false);
		} else {
			m_kategorie_combo.AppendStringList(categorie_set);
			m_kategorie_combo.SetVisible(true);
			m_katagorie_label.SetVisible(true);
		}
	}

	public void OnKategorieChanged() {
		// The flag is cast to int, but comparing it with the long FLAG_ALLE still works through
		// widening, since -123 fits in an int.
		int kategorie_flag = (int) m_kategorie_combo.GetCurrentFlag();
		String kategorie_text = m_kategorie_combo.GetCurrentItemText();
		// Filtering works on a copy so the full list stays available for the next category change.
		// Removal goes through the iterator so the loop can remove items while it runs.
		List<MessageItem> ergebnis_list = new LinkedList<MessageItem>();
		ergebnis_list.addAll(m_hinweise_list);
		Iterator<MessageItem> item_it = ergebnis_list.iterator();
		while (item_it.hasNext()) {
			MessageItem item = item_it.next();
			if (kategorie_flag != FLAG_ALLE) {
				String kategorie = MessageItemHelper.GetKategorie(item);
				if (!kategorie_text.equals(kategorie))
					item_it.remove();
			}
		}
		m_print_text = "";
		// Printing is disabled when nothing matches, so OnPrint is never offered the empty text.
		if (!ergebnis_list.isEmpty()) {
			m_print_button.SetEnabled(true);
			if (m_nachricht_volltext)
				m_print_text = MessageItemHelper.GetNachrichtVolltext(ergebnis_list);
			else
				m_print_text = MessageItemHelper.GetNachrichtAlsListe(ergebnis_list);
			fm_HtmlView.setText(m_print_text);
			// Moving the caret to position 0 scrolls the view back to the top after new content is
			// loaded.
			fm_HtmlView.setCaretPosition(0);
		} else {
			m_print_button.SetEnabled(false);
			fm_HtmlView.setText("<html><p style=\"text-align:center;margin-top:40px;font-size:1.4em;color:#4060aa\">Es gibt keine passenden Hinweise</p></html>");
		}
	}

	public void OnPrint() {
		PrintDialog.SetExportTitel("Nachrichten");
		PrintDialog.PrintText(m_print_text, PreviewMode.Hinweis);
	}

	public void SetNachrichtVolltext() {
		m_nachricht_volltext = true;
	}
	
	/**
	 * Shows the given HTML directly without category filtering, and OnPrint then prints that same
	 * text.
	 */
	public void SetHtmlText(String print_text) {
		m_print_text = print_text;
		fm_HtmlView.setText(m_print_text);
		fm_HtmlView.setCaretPosition(0);
	}

	public void HideKategorieCombo() {
		m_kategorie_combo.SetVisible(false);
		m_katagorie_label.SetVisible(false);
	}
}
