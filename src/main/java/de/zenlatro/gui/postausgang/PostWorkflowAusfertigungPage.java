/*
 * Shows the documents waiting in the finishing basket (basket id PW_ID_AUSFERTIGUNGKORB) in one
 * table, the selected document's attachments in a second table, and a zoomable print preview of
 * whichever document or attachment is picked. SetDisplayParam stores a filter and starts a query
 * plus data prefetch. OnFilternFinished sorts the result into own, deputy and auxiliary lists,
 * fills the table and replays the selection handlers that drive the buttons, the preview and the
 * attachment list. The "Weiter" button runs a size check, then a background completeness check of
 * the attachments in the inner runner. That runner's result comes back on the AWT thread in
 * OnFinishAnlagenPrüfung, which may put documents back before the workflow runs. The zoom slider
 * and the view configuration share one zoom value, read at start and written on every slider
 * change.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.IZenlatroPageable;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.fx.anlagen.AnlagenAnalyseHelper;
import de.zenlatro.fx.anlagen.AnlagenAnalyseParam;
import de.zenlatro.fx.anlagen.AnlagenDialogHelper;
import de.zenlatro.fx.anlagen.AnlagenZuordnenParam;
import de.zenlatro.gui.control.AnlageParamControl;
import de.zenlatro.gui.fenster.PostworkflowAuswahlDialog;
import de.zenlatro.gui.helper.DocAnlagenMenuHelper;
import de.zenlatro.gui.helper.DocFarbMenuHelper;
import de.zenlatro.gui.helper.PreviewPageableHelper;
import de.zenlatro.gui.postausgang.control.PostkorbContentTable;
import de.zenlatro.gui.postausgang.control.PostworkflowDisplayFilter;
import de.zenlatro.gui.verwaltung.AnlagenFxVerwaltung;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.gui.verwaltung.WorkflowVerwaltung;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.KorbContentHelper;
import de.zenlatro.jpa.helper.KorbQueryInfo;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.PostConfig;
import de.zenlatro.jpa.verwaltung.AnlagenVerwaltung;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.MyAbstractTableModel.SpalteInfo;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.PreviewHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import persistent.IObjectInfo;
import persistent.KorbContentParam;

/**
 * Sub page of the outgoing-mail basket window: the host calls OnInitAnwender/OnExitAnwender around
 * a user session, OnActivate/OnDeactivate when the page is shown or hidden, and SetDisplayParam to
 * load content; table and menu actions are bound to the public On… methods by name strings, so
 * renaming one silently breaks its binding.
 */
public class PostWorkflowAusfertigungPage extends Ui_PostWorkflowAusfertigungPage implements PostausgangKorbWindow.IKorbSubPage
{
	/**
	 * Keys under which the two tables' column layouts are loaded in Init and saved in
	 * OnExitAnwender; load and save must use the same key or saved layouts are not found again.
	 */
	private static final String SPALTE_IDENTIFIER_DOK = "dok";
	private static final String SPALTE_IDENTIFIER_ANLAGE = "anlage";

	/**
	 * Created in InitPageable during construction; every CheckVorschauState call dereferences it,
	 * so nothing may trigger a preview before the constructor has run InitPageable.
	 */
	protected PreviewPageableHelper m_preview_helper = null;

	protected ButtonControl m_doc_bearbeitern_button = new ButtonControl(fm_DokBearbeiten);
	protected ButtonControl m_doc_entfernen_button = new ButtonControl(fm_DokEntfernen);
	protected ButtonControl m_weiter_button = new ButtonControl(fm_WeiterButton);
	/**
	 * Document table; its enabled list, not the full list, decides which rows "Weiter",
	 * CheckAutoState and IsBeaManuellExport act on.
	 */
	protected PostkorbContentTable m_documentTableControl = new PostkorbContentTable(fm_DocumentView);
	protected AnlageParamControl m_anlageControl = new AnlageParamControl(fm_AnlageView);

	/**
	 * Default filter until SetDisplayParam replaces it; OnFiltern and OnFilternFinished read the
	 * current instance.
	 */
	protected PostworkflowDisplayFilter m_filter = new PostworkflowDisplayFilter();
	protected ButtonControl m_anlage_assistent_button = new ButtonControl(fm_AnlagenAssistentButton);
	protected ButtonControl m_bea_adresse_button = new ButtonControl(fm_BeaAdresse);
	private ButtonControl m_pop_button_control = new ButtonControl(fm_PopupButton);
	private ComponentControl<JPanel> m_zoom_panel = new ComponentControl<JPanel>(fm_ZoomPanel);

	/**
	 * Init wires buttons and columns, the preview pane gets its initial scale, and the pageable
	 * helper exists before anything can ask for a preview. Because InitSlider adds the change
	 * listener before ReadZoom, setting the slider from config can fire OnZoomStateChanged, which
	 * writes the same value back.
	 */
	public PostWorkflowAusfertigungPage()
	{
		Init();
		InitPreviewPane();

		InitPageable();

		InitSlider();
		InitDivider();

		ReadZoom();
	}

	/**
	 * OnVorschauChecked first sets the split divider from the stored divider location and
	 * refreshes the preview; the divider is then set again to the start location, so the start
	 * location is the one that stays.
	 */
	public void OnInitAnwender()
	{
		ReadZoom();
		OnVorschauChecked();
		// recall division pos
		fm_SplitPane.setDividerLocation(PostAnsicht.GetStartLocation());
		fm_LeftSplitPanel.setDividerLocation(0.7f);
	}

	/**
	 * Saves both column layouts and the current zoom before emptying the tables; RememberZoom
	 * reads the slider itself, so the 0 passed here is not what gets stored.
	 */
	public void OnExitAnwender()
	{
		m_documentTableControl.SaveSpalteInfoParam(this, SPALTE_IDENTIFIER_DOK);
		m_anlageControl.SaveSpalteInfoParam(this, SPALTE_IDENTIFIER_ANLAGE);
		RememberZoom(0);
		ClearContent();
	}

	private void ClearContent()
	{
		m_documentTableControl.ClearAll();
		m_anlageControl.ClearAll();
	}

	// --------------------------------------------------------------
	private void InitDivider()
	{
	}

	/**
	 * Slot strings given to ConnectClicked and the other Connect calls name public methods of this
	 * class and are resolved by name, so their spelling must match the method declarations.
	 */
	private void Init()
	{
		// buttons
		m_doc_bearbeitern_button.ConnectClicked(this, "OnDocumentOpen()");
		m_doc_entfernen_button.ConnectClicked(this, "OnDokEntfernen()");
		m_weiter_button.ConnectClicked(this, "OnWeiter()");
		m_anlage_assistent_button.ConnectClicked(this, "OnAnlageAssistent()");
		m_bea_adresse_button.ConnectClicked(this, "OnBeaAdresse()");

		// tables
		m_documentTableControl.ClearSpalten();
		m_documentTableControl.SetNoSort();
		// Columns built with Hide() or SetHide(true) start hidden; the saved layout applied by
		// LoadSpalteInfoParam further down can override these defaults.
		m_documentTableControl.AddSpalte(new SpalteInfo("", 5634, 0, 48, 48).SetIconFlag(15712)).SetValue(doc -> KorbContentHelper.GetIcon(doc));
		m_documentTableControl.AddSpalte(new SpalteInfo("Datum u. Zeit", 11304, 5, 120, 150).Hide()).SetValue(doc -> KorbContentHelper.GetDocDatumZeit(doc));
		m_documentTableControl.AddSpalte(new SpalteInfo("Typ", 11313, 15).Hide()).SetValue(doc -> KorbContentHelper.GetDocTyp(doc));
		m_documentTableControl.AddSpalte(new SpalteInfo("AZ.", 11359, 20).Hide()).SetValue(doc -> KorbContentHelper.GetDocAktenzeichen(doc));
		m_documentTableControl.AddSpalte(new SpalteInfo("In Sachen", 11366, 40).Hide()).SetValue(doc -> KorbContentHelper.GetDocAkteInsachen(doc));
		m_documentTableControl.AddSpalte(new SpalteInfo("Bezeichnung", 11300, 40)).SetValue(doc -> KorbContentHelper.GetDocName(doc));
		m_documentTableControl.AddSpalte(new SpalteInfo("Empfänger", 11306, 15)).SetValue(doc -> KorbContentHelper.GetDocEmpfänger(doc));
		m_documentTableControl.AddSpalte(new SpalteInfo("SafeID", 11380, 10).Hide()).SetValue(doc -> KorbContentHelper.GetDocIsSafeIDOderVorschlag(doc));
		m_documentTableControl.AddSpalte(new SpalteInfo("Unterzeichner", 11305, 15)).SetValue(doc -> KorbContentHelper.GetDocUnterzeichner(doc));
		m_documentTableControl.AddSpalte(new SpalteInfo("Postausgang", 11377, 15)).SetValue(doc -> KorbContentHelper.GetDocPostworkflowInhaber(doc));
		m_documentTableControl.AddSpalte(new SpalteInfo("Größe", 11378, 10).SetAlignRight()).SetValue(doc -> KorbContentHelper.GetDocSize(doc, true));
		m_documentTableControl.AddSpalte(new SpalteInfo("Suffix", 11373, 10).Hide()).SetValue(doc -> KorbContentHelper.GetDocSuffix(doc));
		// special columns
		m_documentTableControl.AddSpalte(new SpalteInfo("M", 5634, 0, 27, 27).SetIconFlag(15725).SetHide(true).NoSort()).SetValue(doc -> KorbContentHelper.GetDocMarkierungIcon(doc, SwingSizeHelper.PI_20));
		ISpalteInfo todo_spalte = m_documentTableControl.AddSpalte(new SpalteInfo("Nächste Schritte", 502, 20)).SetValue(doc -> PostworkflowVerwaltungCore.GetTodoText(doc.GetState()));
		m_documentTableControl.AddSpalte(new SpalteInfo("S", 5634, 0, 27, 27).SetIconFlag(1200)).SetValue(doc -> PostworkflowVerwaltung.GetIconForContent(doc));
		// Actions im Menu
		m_documentTableControl.SetTodoEditorSpalte(todo_spalte, "AUSFERTIGUNG_AUSFERTIGEN", "ALLE_BEARBEITEN", "AUSFERTIGUNG_ANLAGEFEHLT", "AUSFERTIGUNG_PRÜFEN", "WEITER_BRIEFKORB",
				"WEITER_SIGNATURKORB", "WEITER_BEA_MANUELLAUSGANG", "WEITER_EGVP_MANUELLAUSGANG");
		m_documentTableControl.SetCheckForBeaSupport();
		m_documentTableControl.SetIconFlag(1, 15712);
		// Runs after every AddSpalte call, because the stored layout can only be mapped onto
		// columns that already exist.
		m_documentTableControl.LoadSpalteInfoParam(this, SPALTE_IDENTIFIER_DOK);
		m_documentTableControl.SetNoDoubleClickAction();
		m_documentTableControl.ConnectSelectionChanged(this, "OnDocumentSelectionChanged()");
		m_documentTableControl.ConnectRightButton(this, "OnDocumentMenu()");
		m_documentTableControl.ConnectDoubleClicked(this, "OnDocumentDoubleClicked");
		m_documentTableControl.ConnectClicked(this, "OnDocumentSingleClicked()");
		m_documentTableControl.ConnectDataChanged(this, "OnTodoChanged()");
		m_documentTableControl.SetChangeFocusColor();
		m_anlageControl.ConnectSelectionChanged(this, "OnAnlageSelectionChanged()");
		m_anlageControl.ConnectRightButton(this, "OnAnlageMenu()");
		m_anlageControl.ConnectDoubleClicked(this, "OnAnlageDoubleClicked()");
		m_anlageControl.LoadSpalteInfoParam(this, SPALTE_IDENTIFIER_ANLAGE);

		// popup
		m_pop_button_control.ConnectClicked(this, "OnZoomPopup");
	}

	// --------------------------------------------------------------
	public void InitPreviewPane()
	{
		// The configured zoom is a percentage; dividing by 100 turns it into a scale, e.g. 125
		// becomes 1.25f.
		PreviewHelper.InitPane(fm_PrintPane, GetZoomFactorFromConfig() / 100.0f);
	}

	// ---------------------------------------------------------------------------
	private void InitPageable()
	{
		m_preview_helper = new PreviewPageableHelper();
	}

	// ---------------------------------------------------------------------------
	public void InitSlider()
	{
		// Each slider move both rescales the preview and stores the value through
		// OnZoomStateChanged.
		fm_ZoomSlider.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				OnZoomStateChanged();
			}
		});
	}

	// ---------------------------------------------------------------------------
	private void CheckVorschauState(IObjectInfo selectinfo)
	{
		// When the helper reports that the preview does not need an update, the current pages stay
		// on screen and nothing is rebuilt.
		if (!m_preview_helper.IsUpdateForPreviewRequired(selectinfo))
		{
			LogHelper.LogDebug("vorschau vermieden");
			return;
		}

		IZenlatroPageable pageable = m_preview_helper.GetPageable(selectinfo);
		// A pageable with zero pages is replaced by the helper's empty pageable, so the pane never
		// keeps showing the pages of the previous object.
		if (pageable.getNumberOfPages() > 0)
		{
			fm_PrintPane.setPageable(pageable);
		}
		else
		{
			fm_PrintPane.setPageable(m_preview_helper.GetEmptyPageable());
		}
		// move to top
		fm_PrintPane.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
		fm_PrintPane.repaint();
	}

	// --------------------------------------------------------------
	public void ReadZoom()
	{
		// Moves the slider to the configured value and applies it to the pane; used at
		// construction and at the start of each user session.
		int scale_faktor = GetZoomFactorFromConfig();
		fm_ZoomSlider.setValue(scale_faktor);
		SetZoom(scale_faktor);
	}

	// --------------------------------------------------------------
	private int GetZoomFactorFromConfig()
	{
		return AnsichtConfig.GetAnsichtConfig().GetAusfertigungVorschauZoom();
	}

	// --------------------------------------------------------------
	public void SetZoom(int scale_faktor)
	{
		// Converts the slider percentage into a zoom factor, e.g. 80 becomes 0.8.
		fm_PrintPane.zoom(scale_faktor / 100.0);
	}

	// --------------------------------------------------------------
	public void RememberZoom(int scale_factor)
	{
		// Stores the slider's current value rather than the argument, so callers may pass any
		// number; OnExitAnwender passes 0 and still saves the real zoom.
		AnsichtConfig.GetAnsichtConfig().SetAusfertigungVorschauZoom(fm_ZoomSlider.getValue());
	}

	// --------------------------------------------------------------
	private IObjectInfo GetSelectedDocument()
	{
		// The table holds KorbContentParam rows; the row's content UID is resolved to the document
		// object through the client manager. Returns null when no row is selected.
		KorbContentParam content = m_documentTableControl.GetSelectedObject();
		if (content != null)
		{
			return Network.GetClientManager().GetObjectInfoFromZenlatroUID(content.GetContentUID());
		}
		return null;
	}

	// ---------------------------------------------------------------
	private void OnVorschauChecked()
	{
		// Restores the divider, enables the slider and shows the preview of the selected document,
		// or of null when none is selected.
		fm_SplitPane.setDividerLocation(PostAnsicht.GetDividerLocation());
		fm_ZoomSlider.setEnabled(true);
		CheckVorschauState(GetSelectedDocument());
	}

	// ---------------------------------------------------------------------------
	public void OnDocumentSelectionChanged()
	{
		// Updates the buttons, the preview and the attachment list for the new selection; a row
		// the table marks disabled still shows its attachments, but the attachment table is
		// switched off for editing.
		final IObjectInfo selectinfo = GetSelectedDocument();
		CheckButtonState(selectinfo);
		CheckVorschauState(selectinfo);
		boolean editable = !m_documentTableControl.IsDisabled(selectinfo);
		CheckAnlagenView(selectinfo, editable);
	}

	// ---------------------------------------------------------------
	private void CheckAnlagenView(IObjectInfo selectinfo, boolean editable)
	{
		// With a document, its attachment objects are listed and their cached entry cleared so the
		// table shows current data; without one the list is emptied and the table left enabled for
		// the next selection.
		if (selectinfo != null)
		{
			m_anlageControl.SetObjectList(selectinfo.GetObjectInfoList(18768));
			ClearCacheOfAnlage();
			m_anlageControl.SetEnabled(editable);
		}
		else
		{
			m_anlageControl.ClearObjectSet();
			m_anlageControl.SetEnabled(true);
		}
	}

	// ---------------------------------------------------------------
	private void ClearCacheOfAnlage()
	{
		// Clears one cache entry on every listed attachment; called right after SetObjectList so
		// the freshly listed objects are used.
		for (IObjectInfo anlage : m_anlageControl.GetObjectList())
		{
			anlage.ClearCache(9009L);
		}
	}

	// ---------------------------------------------------------------
	private void CheckButtonState(IObjectInfo selectinfo)
	{
		// Without a selection all three document buttons are off; with one, open and remove are
		// always on, while the beA address button also needs a beA connection for that document.
		if (selectinfo == null)
		{
			m_doc_bearbeitern_button.SetEnabled(false);
			m_doc_entfernen_button.SetEnabled(false);
			m_bea_adresse_button.SetEnabled(false);
		}
		else
		{
			m_doc_bearbeitern_button.SetEnabled(true);
			m_doc_entfernen_button.SetEnabled(true);
			final boolean is_bea_postfach = PostworkflowVerwaltung.IsBeaConnectionForDoc(selectinfo);
			m_bea_adresse_button.SetEnabled(is_bea_postfach);
		}
	}

	// ---------------------------------------------------------------
	public void OnAnlageSelectionChanged()
	{
		// Clears a cached entry of the attachment before previewing it so the preview is built
		// from fresh data; losing the selection leaves the preview unchanged.
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage != null)
		{
			anlage.ClearCache(9008L);
			CheckVorschauState(anlage);
		}
	}

	// ---------------------------------------------------------------
	public void OnAnlageMenu()
	{
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage != null)
		{
			// Each entry dispatches to a method of this page by its name string; the menu is only
			// built when an attachment is selected.
			PopmenuControl popmenu = new PopmenuControl();
			popmenu.AddMenuItem("Anlage öffnen", this, "OnAnlageDoubleClicked()");
			popmenu.AddMenuItem("Original zeigen", this, "OnAnlageOriginalZeigen()");
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Anlage aktualisieren", this, "OnAnlageAktualisieren()");
			popmenu.AddMenuItem("Anlage bearbeiten", this, "OnAnlageBearbeiten()");
			popmenu.AddMenuItem("Anlage entfernen", this, "OnAnlageEntfernen()");
			popmenu.ShowPopup(m_anlageControl.GetComponent());
		}
	}

	public void OnAnlageOriginalZeigen()
	{
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage != null)
		{
			// Sends the same local message code as OnDokZurAkte; the object handles the message
			// itself.
			anlage.SetLocalMessage(12630);
		}
	}

	// -----------------------------------------------------------------------------------
	public void OnAnlageDoubleClicked()
	{
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage != null)
		{
			// Opening an attachment is also delegated to the object through a local message code.
			anlage.SetLocalMessage(12628);
		}
	}

	private IObjectInfo GetSelectedAnlage()
	{
		return m_anlageControl.GetSelectedObject();
	}

	// --------------------------------------------------------------
	protected void OnZoomStateChanged()
	{
		// Applies the slider value to the preview and stores it in the view configuration right
		// away, so the zoom survives without waiting for OnExitAnwender.
		int scale_faktor = fm_ZoomSlider.getValue();
		SetZoom(scale_faktor);
		// speichern
		RememberZoom(scale_faktor);
	}

	// -----------------------------------------------------------------------------------
	public void OnDokZurAkte()
	{
		IObjectInfo doc = GetSelectedDocument();
		if (doc != null)
		{
			doc.SetLocalMessage(12630);
		}
	}

	public void OnZoomPopup()
	{
		// Any open popup is closed first so only one popup exists at a time. The zoom panel is
		// placed at the bottom-right of the button's parent with a PI_12 margin: with a 400 wide
		// parent and a 150 wide panel, x is 400 - 150 - PI_12. The close callback reports back to
		// PopHelper.
		PopHelper.CheckPopupClosed();
		JButton button = (JButton) m_pop_button_control.GetComponent();
		JComponent parent = (JComponent) button.getParent();
		JPanel zoom_panel = m_zoom_panel.GetComponent();
		PopHelper.SetPopup(new MessagePopup(parent, zoom_panel, MessagePopup.Modus.Regular)
				.SetLocation(parent.getWidth() - zoom_panel.getWidth() - SwingSizeHelper.PI_12, parent.getHeight() - zoom_panel.getHeight() - SwingSizeHelper.PI_12).SetCloseButton(false)
				.SetRound(6.0f, 4).ConnectClose(() -> PopHelper.OnPopupClosed()).Show());
	}

	// -----------------------------------------------------------------------------------
	protected static MessageInfo me_doc_entfernen(IObjectInfo doc)
	{
		// The document name is read with key 11300, the same key the "Bezeichnung" column
		// displays.
		String hinweis = StringHelper.Format("Möchten Sie das Dokument '%s' nebst Anhang aus dem Postausgang entfernen?", doc.GetItemText(11300));
		return new MessageInfo("Dokument entfernen", hinweis, "Entfernen", "Abbruch", Modus.Frage);
	}

	// --------------------------------------------------------------
	public void OnDokEntfernen()
	{
		IObjectInfo doc = GetSelectedDocument();
		if (doc == null)
		{
			return;
		}
		// When CheckAndCleanEmptyKorb returns true for the selected row, no confirmation is asked
		// and nothing is removed here.
		if (WorkflowVerwaltung.CheckAndCleanEmptyKorb(m_documentTableControl.GetSelectedObject()))
		{
			return;
		}
		// Button1 is the "Entfernen" button; any other answer keeps the document.
		if (SwingMessageDialog.Do(me_doc_entfernen(doc)) == Ergebnis.Button1) // entfernen
		{
			PostworkflowVerwaltungCore.RemoveDokument(doc);
		}
	}

	protected static MessageInfo me_hinweis_signatur()
	{
		// Shown by WeiterNachAnlagenPrüfung before the workflow runs whenever a manual beA export
		// is involved; the HTML text is why the dialog gets extra size.
		MessageInfo me = new MessageInfo("manueller beA Export",
				"<p>Bitte beachten Sie, dass die von Ihnen ausgewählten Dokumente  <span style=\"font-weight:bold;color:b00000\">noch nicht signiert</span> wurden.</p><p style=\"margin-top:3px;\">Sie müssen die bestimmenden Schriftsätze daher"
						+ " in der beA WebBrowser-Anwendung signieren.</p>",
				"OK", Modus.Hinweis);
		me.SetExtraSize(20);
		return me;
	}

	protected static MessageInfo me_frage_exportdir()
	{
		// Asked after the workflow has run; Button1 ("Öffnen") opens the configured beA export
		// directory in the file explorer.
		return new MessageInfo("manueller beA Export",
				"Möchten Sie das Verzeichnis für die exportierten Dokumente öffnen? Sie finden die exportierten Dokumente in den Unterordnern mit dem jeweiligen Aktenzeichen", "Öffnen", "Abbruch", Modus.Hinweis);
	}

	// -----------------------------------------------------------------------------------
	public class ZenlatroAnlagePrufcfRunner extends ZenlatroReadOnlyRunnable
	{
		/**
		 * List of rows to check, handed in by CheckAnlagenAndContinue and iterated in
		 * RunThreadSafe; the runner only reads it and never adds to it.
		 */
		private final List<KorbContentParam> m_content_list;

		public ZenlatroAnlagePrufcfRunner(List<KorbContentParam> content_list)
		{
			m_content_list = content_list;
		}

		/**
		 * Returns this so the call can be chained with ConnectAWTFinished and Start as in
		 * CheckAnlagenAndContinue.
		 */
		public ZenlatroAnlagePrufcfRunner SetProgressHandler(IProgressHandler progress_handler)
		{
			super.SetProgressHandler(progress_handler);
			return this;
		}

		// ---------------------------------------------------------
		// ggf min sleep
		public void SleepMinSince(long min_sleep, long since)
		{
			// Pads a step so that it lasts at least min_sleep ms from since: with since = 1000,
			// min_sleep = 250 and now = 1100 it sleeps 150 ms; if the step already took longer, it
			// does not sleep.
			final long now = System.currentTimeMillis();
			if (now < since + min_sleep)
			{
				Config.Sleep(since + min_sleep - now);
			}
		}

		public void RunThreadSafe()
		{
			// Reports the label and a progress of 0 out of the list size before the first document
			// is checked.
			m_progress_handler.SendMessage("Prüfe Anlagen auf Vollständigkeit");
			m_progress_handler.SendProgress(m_content_list.size(), 0);

			List<KorbContentParam> anlage_problem_list = new LinkedList<KorbContentParam>();
			int count = 0;
			// Spreads the run over at least about one second: 4 rows give 250 ms per row and 3
			// rows give 333 ms, while more than 1000 rows give 0, so no padding is added.
			long msek_min = 1000 / m_content_list.size();

			for (KorbContentParam content : m_content_list)
			{
				long msek_start = System.currentTimeMillis();
				// Only rows in a forwarding state are analysed; all others are still counted so
				// the progress bar reaches the list size.
				if (MussAnlageGeprüftWerden(content))
				{
					IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(content.GetContentUID());
					if (!IsAnlageOk(doc))
					{
						anlage_problem_list.add(content);
					}
				}
				// sleep
				SleepMinSince(msek_min, msek_start);
				count++;
				m_progress_handler.SendProgress(m_content_list.size(), count);
			}
			// Hands on the problem list, even when it is empty, as the run's result that
			// OnFinishAnlagenPrüfung checks for LinkedList; then stops the progress display.
			EmitAllways(anlage_problem_list);
			m_progress_handler.StoppProgress();
		}

		// --------------------------------------------------------------------------------
		private boolean IsAnlageOk(IObjectInfo doc)
		{
			// Runs the attachment analysis for the document, checks and applies the matching of
			// analysis entries to attachments, then counts the analysis entries left without a
			// match; the document passes only when that count is zero or less.
			AnlagenAnalyseHelper helper = new AnlagenAnalyseHelper();
			helper.SetDocument(doc);
			helper.Analysieren();
			helper.ZuordnungPrüfen();
			List<AnlagenAnalyseParam> analyse_list = helper.GetAnalyseParamList();
			List<AnlagenZuordnenParam> zuordnen_list = helper.GetZuordnenList();
			AnlagenDialogHelper.Zuordnen(analyse_list, zuordnen_list);
			int offene_analyse_count = AnlagenDialogHelper.GetAnzahlAnalyseOhneZuordnung(analyse_list);
			LogHelper.LogDebug("TEST offen: " + offene_analyse_count);
			return offene_analyse_count <= 0;
		}

		// --------------------------------------------------------------------------------
		private boolean MussAnlageGeprüftWerden(KorbContentParam param)
		{
			// A check is needed only for these forwarding states and only when the document exists
			// and its int value at 18779 is above zero. For example, WEITER_BRIEFKORB with value 2
			// is checked, while AUSFERTIGUNG_PRÜFEN or a value of 0 is skipped.
			switch (param.GetState())
			{
			case "WEITER_BEAKORB":
			case "WEITER_BRIEFKORB":
			case "WEITER_SIGNATURKORB":
			case "WEITER_BRIEF_POSTAUSGANG":
			case "WEITER_BEA_POSTAUSGANG":
			case "WEITER_BEA_MANUELLAUSGANG":
			{
				IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.GetContentUID());
				return doc != null && doc.GetDatenInt(18779) > 0;
			}
			default:
				return false;
			}
		}
	}

	// -----------------------------------------------------------------------------------
	public void OnWeiter()
	{
		m_weiter_button.SetEnabled(false);
		List<KorbContentParam> prüf_content_list = m_documentTableControl.GetEnabledList();
		// check size
		if (new BeaDocumentSizeHelper(prüf_content_list).CheckSizeAndChangeState().IsAutoTodoAfterCheck())
		{
			CheckAnlagenAndContinue();
		}
	}

	// ---------------------------------------------------------------
	private void CheckAnlagenAndContinue()
	{
		// Reads the enabled list again because the size check may have changed states in the
		// meantime.
		final List<KorbContentParam> prüf_content_list = m_documentTableControl.GetEnabledList();
		// Auto prüfung mit Fortschritt
		boolean is_auto_todo = false;
		for (KorbContentParam content : prüf_content_list)
		{
			if (PostworkflowVerwaltung.IsAutoTodo(content))
			{
				is_auto_todo = true;
				break;
			}
		}
		if (is_auto_todo)
		{
			IProgressHandler progress_handler = m_documentTableControl.GetProgressEmitter();
			// Semi-transparent cover (alpha 50) drawn over the table while the progress runs.
			progress_handler.SetCoverColor(new Color(0, 100, 203, 50));
			new ZenlatroAnlagePrufcfRunner(prüf_content_list).SetProgressHandler(progress_handler) //
					.ConnectAWTFinished(this::OnFinishAnlagenPrüfung) //
					.Start();

		}
	}

	// -----------------------------------------------------------------------------------
	protected static MessageInfo me_anlagen_pruefung(int anzahl)
	{
		// Chooses singular or plural text: anzahl 1 gives "einem Dokument"/"dieses Dokument",
		// anzahl 3 gives "insgesamt 3. Dokumenten"/"diese Dokumente". Button1 is "Zurückstellen".
		String einem_dokument = anzahl > 1 ? "insgesamt " + anzahl + ". Dokumenten" : "einem Dokument";
		String dieses_dokument = anzahl > 1 ? "diese Dokumente" : "dieses Dokument";

		String message = StringHelper.Format(
				"<p  style= \"font-size:1.0em;\">Die Überprüfung der Anlagen hat ergeben, dass bei <span style= \"font-weight:bold; color:#2e5B99;\">%s</span> die Anlagen nicht vollständig sind.</p><p style= \"margin-top:6px;margin-bottom:6px;font-size:1.0em;\">Möchten Sie %s für eine weitere Überprüfung zurückstellen?</p>",
				einem_dokument, dieses_dokument);
		return new MessageInfo("Überprüfung der Anlagen", message, "Zurückstellen", "Weiter", Modus.Warnung);
	}

	public void OnFinishAnlagenPrüfung(Object problem_list)
	{
		// The runner result arrives as Object; only a LinkedList is read as the problem list. Any
		// other value skips straight to WeiterNachAnlagenPrüfung.
		if (problem_list instanceof LinkedList<?>)
		{
			@SuppressWarnings("unchecked")
			List<KorbContentParam> korb_list = (List<KorbContentParam>) problem_list;
			int size = ((LinkedList<?>) problem_list).size();
			if (size > 0) // Anlagen Problem
			{
				// On "Zurückstellen" every listed row is set to AUSFERTIGUNG_ANLAGEFEHLT and saved
				// in one update before the workflow runs; on "Weiter" the states are left
				// unchanged.
				if (SwingMessageDialog.Do(me_anlagen_pruefung(size)) == Ergebnis.Button1)
				{
					for (KorbContentParam content : korb_list)
					{
						content.SetState("AUSFERTIGUNG_ANLAGEFEHLT");
					}
					WorkflowVerwaltung.UpdateKorbContent(korb_list);
				}
			}
		}
		// Reached whether or not problems were found or the user put documents back.
		WeiterNachAnlagenPrüfung();
	}

	public void WeiterNachAnlagenPrüfung()
	{
		// The manual-export flag is taken before the workflow runs, so the question about the
		// export directory is still asked after the workflow has changed the row states.
		List<KorbContentParam> enabled_content_list = m_documentTableControl.GetEnabledList();
		// ggf dialog
		boolean is_bea_manuell_export = IsBeaManuellExport();
		if (is_bea_manuell_export)
		{
			SwingMessageDialog.Do(me_hinweis_signatur());
		}
		// workflow
		PostworkflowVerwaltung.WorkflowAusführen(enabled_content_list, "Ausfertigungskörbchen", "Automatisches Ausführen der Aufgaben des Ausfertigungskörbchens");
		if (is_bea_manuell_export && SwingMessageDialog.Do(me_frage_exportdir()) == Ergebnis.Button1) // öffnen
		{
			ZenlatroDesktopHelper.OpenDateiExplorer(PostConfig.GetBeaExportDir());
		}
		// Refreshes the enabled state of "Weiter" from the rows left after the workflow.
		CheckAutoState();
	}

	// --------------------------------------------------------------
	public void OnDocumentMenu()
	{
		// Disabled rows get only "Zur Akte" plus the list entries. An open document can be closed
		// or brought to the front. A closed beA PDF offers plain opening and correcting, which
		// deletes the PDF first; other documents open through "Dokument korrigieren".
		PopmenuControl popmenu = new PopmenuControl();
		IObjectInfo doc = GetSelectedDocument();
		if (doc != null)
		{
			// check offen
			boolean is_disabled = m_documentTableControl.IsDisabled(doc);
			// Read from the document's data: whether it is currently open and whether it is a beA
			// PDF.
			boolean is_geöffnet = doc.GetDatenBool(18818);
			boolean is_bea_pdf = doc.GetDatenBool(18826);
			if (!is_disabled)
			{
				if (is_geöffnet)
				{
					popmenu.AddMenuItem("Dokument schließen", this, "OnDocumentSchliessen()");
					popmenu.AddMenuItem("Dokument nach vorne", this, "OnDocumentTop()");
					new DocAnlagenMenuHelper(popmenu, doc).AddAnlagenMenu();
					popmenu.AddSeparator();
				}
				else
				{
					if (is_bea_pdf)
					{
						popmenu.AddMenuItem("Dokument öffnen", this, "OnDocumentOpen()");
						popmenu.AddMenuItem("Dokument korrigieren", this, "OnDocumentRemoveBeaPdfAndOpen()");
					}
					else
					{
						popmenu.AddMenuItem("Dokument korrigieren", this, "OnDocumentOpen()");
					}
					popmenu.AddMenuItem("Dokument entfernen", this, "OnDokEntfernen");
					new DocAnlagenMenuHelper(popmenu, doc).AddAnlagenMenu();
					popmenu.AddSeparator();
				}
				new DocFarbMenuHelper(popmenu, doc).AddFarbMenu();
				JMenu direkt_menu = popmenu.AddMenu("Dokument verschieben");
				popmenu.AddMenuItem(direkt_menu, "In den Korrekturkorb", this, "OnDirektKorrektur()");
				// Moving to the signature basket needs a beA connection for this document, while
				// sending to beA directly only needs a beA connection at all.
				popmenu.AddMenuItem(direkt_menu, "In den Signaturkorb", this, "OnDirektSignatur()").setEnabled(PostworkflowVerwaltung.IsBeaConnectionForDoc(doc));
				popmenu.AddSeparator(direkt_menu);
				popmenu.AddMenuItem(direkt_menu, "Direkt ans beA-Postfach senden", this, "OnDirektBeaSenden()").setEnabled(PostworkflowVerwaltung.IsBeaConnection());
				popmenu.AddMenuItem(direkt_menu, "Direkt zum Brief-Versand geben", this, "OnDirektBriefSenden()");
				popmenu.AddSeparator(direkt_menu);
				popmenu.AddMenuItem(direkt_menu, "Anderen Postworkflow zuordnen", this, "OnMovePostworkflow");
			}
			popmenu.AddMenuItem("Zur Akte", this, "OnDokZurAkte()");
			popmenu.AddSeparator();
		}
		popmenu.AddMenuItem("Dokumentliste", this, "OnListeDrucken()");
		popmenu.AddMenuItem("Darstellung", m_documentTableControl, "SlotOnColumnDialog");
		popmenu.ShowPopup(m_documentTableControl.GetComponent());
	}
	
	
	public void OnDirektKorrektur()
	{
		// Works on the selected table row itself, not on the resolved document object.
		KorbContentParam selected = m_documentTableControl.GetSelectedObject();
		if (selected != null)
		{
			PostVerwaltung.AddKorrekturKorb(selected);
		}
	}	

	public void OnDirektSignatur()
	{
		KorbContentParam selected = m_documentTableControl.GetSelectedObject();
		if (selected != null)
		{
			PostVerwaltung.AddSignaturKorb(selected);
		}
	}	
	
	public void OnDirektBeaSenden()
	{
		KorbContentParam selected = m_documentTableControl.GetSelectedObject();
		if (selected != null)
		{
			// The workflow is taken from the basket the row belongs to and the document is
			// resolved from the row's content UID; both go to the direct send.
			IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetKorbUID());
			IObjectInfo workflow = korb.GetDatenObject(22306);
			IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetContentUID());
			PostVerwaltung.SendBeaFromLocal(workflow, doc);
		}
	}	

	public void OnDirektBriefSenden()
	{
		KorbContentParam selected = m_documentTableControl.GetSelectedObject();
		if (selected != null)
		{
			// Same lookup as OnDirektBeaSenden, but hands workflow and document to the direct
			// letter dispatch.
			IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetKorbUID());
			IObjectInfo workflow = korb.GetDatenObject(22306);
			IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetContentUID());
			PostVerwaltung.SendBriefDirekt(workflow,doc);
		}
	}	
	
	// Postworkflow des Dokumentes abändern
	public void OnMovePostworkflow()
	{
		IObjectInfo selected_object = GetSelectedDocument();
		if (selected_object != null)
		{
			// The document's current workflow is removed from the choices so the dialog only
			// offers other workflows; the change is made for the finishing basket id.
			IObjectInfo eigener_workflow = selected_object.GetDatenObject(18722);
			PostworkflowAuswahlDialog workflow_auswahl_dialog = new PostworkflowAuswahlDialog();
			List<IObjectInfo> alle_workflows = PostworkflowVerwaltung.GetAllePostworkflowList();
			alle_workflows.remove(eigener_workflow);
			workflow_auswahl_dialog.SetPostworkflowList(alle_workflows);
			if (workflow_auswahl_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				IObjectInfo new_workflow = workflow_auswahl_dialog.GetSelectedWorkflow(); 
				PostworkflowVerwaltung.ChangeWorkflow(selected_object, new_workflow, "PW_ID_AUSFERTIGUNGKORB");
			}			
		}
	}
	// --------------------------------------------------------------
	public void OnDocumentDoubleClicked()
	{
		// Like OnDocumentOpen, but afterwards also starts the attachment assistant for the
		// document when the assistant dialog is turned on.
		IObjectInfo doc = GetSelectedDocument();
		if (doc == null)
		{
			return;
		}
		if (m_documentTableControl.IsDisabled(doc))
		{
			return;
		}
		DocumentVerwaltung.DocumentOeffnenImPostworkflow(doc);
		if (AnlagenFxVerwaltung.IsAssistenzDialog())
		{
			AnlagenFxVerwaltung.AnlagenAssistentForDocument(doc);
		}
	}

	// ---------------------------------------------------------------
	public void OnDocumentOpen()
	{
		IObjectInfo doc = GetSelectedDocument();
		if (doc == null)
		{
			return;
		}
		// Disabled rows cannot be opened from this page.
		if (m_documentTableControl.IsDisabled(doc))
		{
			return;
		}
		DocumentVerwaltung.DocumentOeffnenImPostworkflow(doc);
	}
	
	
	public void OnDocumentRemoveBeaPdfAndOpen()
	{
		IObjectInfo doc = GetSelectedDocument();
		if (doc == null)
		{
			return;
		}
		if (m_documentTableControl.IsDisabled(doc))
		{
			return;
		}
		// The beA PDF is deleted first, then after a 300 ms pause the document is opened for
		// correcting.
		PostworkflowVerwaltung.RemoveBeaPdfFile(doc);
		Config.Sleep(300);
		DocumentVerwaltung.DocumentOeffnenImPostworkflow(doc);
	}	

	// ---------------------------------------------------------------
	public void OnDocumentTop()
	{
		IObjectInfo doc = GetSelectedDocument();
		if (doc != null)
		{
			DocumentVerwaltung.DocumentOeffnenImPostworkflow(doc);
		}
	}

	protected static MessageInfo me_hinweis_pdf()
	{
		MessageInfo me = new MessageInfo("PDF Dokument freigeben",
				"<p>Bitte beachten Sie, dass Änderungen an dem PDF-Dokument <span style=\"font-weight:bold;color:b00000\">von jetzt an</span> nicht mehr in Zenlatro übernommen werden.</p><p style=\"margin-top:3px;\">Schließen Sie gegebenenfalls vorsorglich das noch ge"
						+ "öffnete PDF-Dokument manuell.</p>",
				"OK", Modus.Hinweis);
		me.SetExtraSize(20);
		return me;
	}

	// ---------------------------------------------------------------
	public void OnDocumentSchliessen()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if (docinfo != null)
		{
			// The data text at 18737 is compared with "pdf" ignoring case; for PDFs the notice
			// about later changes is shown before the close message is sent.
			if ("pdf".equalsIgnoreCase(docinfo.GetDatenText(18737)))
			{
				SwingMessageDialog.Do(me_hinweis_pdf());
			}
			docinfo.SetLocalMessage(12674);
		}
	}

	// -----------------------------------------------------------------------------------
	public void OnDocumentSingleClicked()
	{
		// Refreshes the preview to the document even when the selection did not change, e.g. after
		// an attachment was previewed, and clears the attachment selection so it no longer points
		// at what is shown.
		IObjectInfo selectinfo = GetSelectedDocument();
		CheckVorschauState(selectinfo);
		m_anlageControl.ClearSelection();
	}

	public void OnAnlageAssistent()
	{
		IObjectInfo doc = GetSelectedDocument();
		if (doc != null)
		{
			AnlagenFxVerwaltung.AnlagenAssistentForDocument(doc);
		}
	}

	public void OnAnlageEntfernen()
	{
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage != null)
		{
			anlage.SetLocalMessage(12625);
		}
	}

	public void OnAnlageAktualisieren()
	{
		IObjectInfo anlage = GetSelectedAnlage();
		// The confirmation text depends on whether the original is newer than the attachment.
		// After confirmation all open documents are closed before the attachment PDF is rebuilt
		// asynchronously, and OnAnlagePdfFinished runs on the Swing thread.
		if (BestätigungDurchAnwender(anlage))
		{
			DocumentVerwaltung.AlleDokumenteSchliessen();
			AnlagenVerwaltung.CreateAnlagePdfAsync(anlage, this::OnAnlagePdfFinished, ZenlatroRunnable.ThreadTarget.SwingThread);
		}
	}

	// ---------------------------------------------------------------
	public void OnBeaAdresse()
	{
		IObjectInfo doc = GetSelectedDocument();
		if (doc == null)
		{
			return;
		}
		if (m_documentTableControl.IsDisabled(doc))
		{
			return;
		}
		PostVerwaltung.SetBeaAdress(doc);
	}

	// ---------------------------------------------------------------
	protected static MessageInfo me_bestätigung_orignal_nicht_neuer()
	{
		String hinweis = "<p style=\"margin:0;\">Das Orginaldokument wurde seit dem Erstellen der Anlage <b>nicht verändert</b>.</p><p style=\"margin:0;margin-top:6px;\">Möchten Sie die Anlage dennoch aktualisieren?</p>";
		return new MessageInfo("Anlage aktualisieren", hinweis, "Aktualisieren", "Abbruch", Modus.Frage);
	}

	// ---------------------------------------------------------------
	protected static MessageInfo me_bestätigung_orignal_neuer()
	{
		String hinweis = "<p style= \"margin:0;\">Das Originaldokument wurde seit dem Erstellen der Anlage <b>geändert</b>.</p><p style=\"margin:0;margin-top:6px;\">Möchten Sie die Anlage aktualisieren?</p>";
		return new MessageInfo("Anlage aktualisieren", hinweis, "Aktualisieren", "Abbruch", Modus.Frage);
	}

	// ---------------------------------------------------------------
	private boolean BestätigungDurchAnwender(IObjectInfo anlage)
	{
		// True only when the user picks Button1 ("Aktualisieren") in whichever of the two dialogs
		// applies.
		boolean original_is_neuer = anlage.GetDatenBool(22018);
		if (original_is_neuer)
		{
			return SwingMessageDialog.Do(me_bestätigung_orignal_neuer()) == Ergebnis.Button1;
		}
		else
		{
			return SwingMessageDialog.Do(me_bestätigung_orignal_nicht_neuer()) == Ergebnis.Button1;
		}
	}

	/**
	 * The whole cache of the rebuilt attachment is cleared before previewing it, so the new PDF is
	 * shown; then the attachment is reselected in the table.
	 */
	public void OnAnlagePdfFinished(Object param)
	{
		if (param instanceof IObjectInfo)
		{
			IObjectInfo anlage = (IObjectInfo) param;
			anlage.ClearCache();
			CheckVorschauState(anlage);
			m_anlageControl.SelectObject(anlage);
		}
	}

	/**
	 * Callback after stamping; unlike OnAnlagePdfFinished it clears no cache and selects before
	 * previewing.
	 */
	public void OnAnlageStampFinished(Object param)
	{
		if (param instanceof IObjectInfo)
		{
			IObjectInfo anlage = (IObjectInfo) param;
			m_anlageControl.SelectObject(anlage);
			CheckVorschauState(anlage);
		}
	}

	public void OnAnlageBearbeiten()
	{
		IObjectInfo anlage = GetSelectedAnlage();
		// The stamp is only rebuilt when AnlageBearbeiten returns true; the result arrives in
		// OnAnlageStampFinished on the Swing thread.
		if (DocumentVerwaltung.AnlageBearbeiten(anlage))
		{
			AnlagenVerwaltung.MakeAnlageStampAsync(anlage, this::OnAnlageStampFinished, ZenlatroRunnable.ThreadTarget.SwingThread);
		}
	}

	public void OnTodoChanged()
	{
		List<KorbContentParam> modified_content = m_documentTableControl.GetModifiedContent();
		if (!modified_content.isEmpty())
		{
			WorkflowVerwaltung.UpdateKorbContent(modified_content);
		}
	}

	/**
	 * Paired with OnDeactivate: the divider position saved when leaving the page is restored when
	 * it is shown again.
	 */
	@Override
	public void OnActivate()
	{
		// recall divison pos
		fm_SplitPane.setDividerLocation(PostAnsicht.GetDividerLocation());
	}

	@Override
	public void OnDeactivate()
	{
		// save division pos
		PostAnsicht.SetDividerLocation(WidgetHelper.GetDividerLocation(fm_SplitPane));
	}

	/**
	 * The context menu's "Dokumentliste" entry calls this method.
	 */
	@Override
	public void OnListeDrucken()
	{
	}

	/**
	 * The selection is captured before reloading so it can be restored afterwards. The query asks
	 * for the finishing basket, narrowed to the owner's workflow when the filter says so. The four
	 * prefetched keys are the ones OnFilternFinished reads, and its call is moved onto the Swing
	 * thread.
	 */
	private void OnFiltern()
	{
		KorbContentParam selected_content = m_documentTableControl.GetSelectedObject();
		IObjectInfo selected_anlage = m_anlageControl.GetSelectedObject();

		KorbQueryInfo query = new KorbQueryInfo();
		query.set_korb_id("PW_ID_AUSFERTIGUNGKORB");
		if (m_filter.IsPostausgangInhaber())
		{
			query.set_workflow(m_filter.GetWorkflowVonPostausgangInhaber());
		}

		final List<IObjectInfo> korb_list = Network.GetClientManager().GetQuery(query);
		new PrefetchHelper().AddDataPrefetch(korb_list, new int[] { 22307, 22303, 22312,
				22313 }).SetFinishCall(() -> SwingBasic.Run(() -> OnFilternFinished(korb_list, selected_content, selected_anlage))).RunPrefetch();

	}

	private void OnFilternFinished(List<IObjectInfo> korb_list, KorbContentParam selected_content, IObjectInfo selected_anlage)
	{
		// Each basket's content goes into doc_list; it also goes into the own list if the user is
		// among the responsible UIDs (22312), else into the deputy list if among the deputy UIDs
		// (22313). The auxiliary list is checked separately from the owner UID, so a row can be in
		// both.
		List<KorbContentParam> doc_list = new LinkedList<KorbContentParam>();
		List<KorbContentParam> meine_list = new LinkedList<KorbContentParam>();
		List<KorbContentParam> vertreter_list = new LinkedList<KorbContentParam>();
		List<KorbContentParam> sonst_list = new LinkedList<KorbContentParam>();
		List<KorbContentParam> hilfszuständigkeit_list = new LinkedList<KorbContentParam>();

		// eigene
		ZenlatroUID eigene_uid = Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID();

		for (IObjectInfo korb : korb_list)
		{
			final List<ZenlatroUID> gesamt_zuständigkeit_list = korb.GetDataInfo(22312).GetZenlatroUIDList();
			final List<ZenlatroUID> gesamt_vertreter_zuständigkeit_list = korb.GetDataInfo(22313).GetZenlatroUIDList();
			final ZenlatroUID inhaber_uid = korb.GetDatenZenlatroUID(22307);
			Collection<KorbContentParam> content_list = korb.GetDataInfo(22303).GetKorbContentParamList();
			content_list = ListHelper.GetList(content_list);
			doc_list.addAll(content_list);
			if (gesamt_zuständigkeit_list.contains(eigene_uid))
			{
				meine_list.addAll(content_list);
			}
			else if (gesamt_vertreter_zuständigkeit_list.contains(eigene_uid))
			{
				vertreter_list.addAll(content_list);
			}
			else
			{
				sonst_list.addAll(content_list);
			}
			if (m_filter.IsHilfszuständigkeit(inhaber_uid))
			{
				hilfszuständigkeit_list.addAll(content_list);
			}
		}

		// Own or deputy mode shows just that list. Otherwise every row is shown, all rows are
		// first marked disabled and then the own, deputy and auxiliary rows enabled again; that
		// order decides which rows stay editable.
		m_documentTableControl.ClearNeutralSet(false);
		if (m_filter.IsMeineZuständigkeit())
		{
			m_documentTableControl.SetObjectList(meine_list);
		}
		else if (m_filter.IsVertretungZuständigkeit())
		{
			m_documentTableControl.SetObjectList(vertreter_list);
		}
		else
		{
			m_documentTableControl.SetObjectList(doc_list);
			m_documentTableControl.SetCheckDisabledSet(doc_list);
			m_documentTableControl.SetCheckEnabledSet(meine_list);
			m_documentTableControl.SetCheckEnabledSet(vertreter_list);
			m_documentTableControl.SetCheckEnabledSet(hilfszuständigkeit_list);
		}
		// Restores the row, then calls the selection handler directly to rebuild buttons, preview
		// and attachment list, and only then restores the attachment selection in that new list.
		m_documentTableControl.SelectObject(selected_content);
		OnDocumentSelectionChanged();
		m_anlageControl.SelectObject(selected_anlage);
		CheckAutoState();
	}

	// ---------------------------------------------------------------
	public void CheckAutoState()
	{
		List<KorbContentParam> enabled_content_list = m_documentTableControl.GetEnabledList();
		for (KorbContentParam content : enabled_content_list)
		{
			if (PostworkflowVerwaltung.IsAutoTodo(content))
			{
				m_weiter_button.SetEnabled(true);
				return;
			}
		}
		m_weiter_button.SetEnabled(false);
	}

	// ---------------------------------------------------------------
	public boolean IsBeaManuellExport()
	{
		// True if at least one enabled row will be exported to beA manually; false for an empty
		// list.
		List<KorbContentParam> enabled_content_list = m_documentTableControl.GetEnabledList();
		for (KorbContentParam content : enabled_content_list)
		{
			if (PostworkflowVerwaltung.IsBeaExportManuell(content))
			{
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------
	public void SetDisplayParam(PostworkflowDisplayFilter filter)
	{
		// Replacing the filter triggers a full reload; the table updates later, when the prefetch
		// finishes.
		m_filter = filter;
		OnFiltern();
	}

	// -------------------------------------------------------------------------
	@Override
	public void OnObjectLockChanged(Collection<ZenlatroUID> uid)
	{
		// A lock change can change whether the selected row is editable, so buttons, preview and
		// attachments are re-evaluated and the table is repainted.
		OnDocumentSelectionChanged();
		m_documentTableControl.Repaint();
	}

	// -----------------------------------------------------------------------------------
	@Override
	public void SelectContent(KorbContentParam content)
	{
		// Selects the row, scrolls it into view and moves focus to the table, e.g. when the basket
		// window jumps to a given document.
		m_documentTableControl.SelectObject(content);
		m_documentTableControl.ScrollToObject(content);
		m_documentTableControl.SetFocus();
	}

}
