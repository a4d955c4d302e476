/*
 * Shows one selected item (an object, post piece, post import, voucher or file) as a zoomable page
 * preview, or HTML text in an XHTML pane, switching between the two views through a stack control.
 * Each ShowPreview call clears all selection fields, sets one, switches to the page view and runs
 * OnPreviewChanged. OnPreviewChanged rebuilds the action buttons for the object's DTO type, then
 * asks PreviewPageableHelper for a pageable unless the helper reports that no update is needed.
 * Page zoom is saved per widget name in AnsichtConfig; HTML zoom moves the font size in steps. A
 * network callback and every activation refresh the preview.
 */
package de.zenlatro.gui.rahmen;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.ZenlatroEmptyPagable;
import de.zenlatro.core.helper.ZenlatroLeereSeitePagable;
import de.zenlatro.core.helper.HtmlHelperCore;
import de.zenlatro.core.helper.IZenlatroPageable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.helper.PreviewPageableHelper;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.param.PostImportParam;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.helper.PreviewHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.w3c.dom.Document;
import org.xhtmlrenderer.resource.XMLResource;

import persistent.IObjectInfo;
import persistent.dto.AufgabeDTO;
import persistent.dto.BelegDTO;
import persistent.dto.DatumDTO;
import persistent.dto.DocumentDTO;
import persistent.dto.DocumentDTOHelper;
import persistent.dto.FristDTO;
import persistent.dto.ObjectDTO;
import persistent.dto.TelefoneintragDTO;
import persistent.dto.VermerkDTO;

public class VorschauWidget extends Ui_VorschauWidget implements ICallbackListener
{
	/**
	 * m_widget_name must be assigned first because InitPreviewPane reads the saved zoom under that
	 * name. InitPage hooks up the slider before InitPageable, and InitPageable calls
	 * SetPagePreview, which sets the slider value. ClearButtons hides all action buttons until a
	 * DTO selection builds them.
	 */
	public VorschauWidget(String widget_name)
	{
		m_widget_name = widget_name;

		InitPage();
		InitPreviewPane();
		InitPageable();
		ClearButtons();

		fm_HtmlPane.setFont(SwingFontHelper.GetLabelFont());

		InitScrollRepaint();
	}

	/**
	 * One-shot debounce timer for repainting the overlay panel while the print pane scrolls.
	 */
	Timer m_timer = null;

	private void InitScrollRepaint()
	{
		// The overlay is repainted 1000 ms after the last scroll adjustment, not on every
		// adjustment event.
		m_timer = new Timer(1000, new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				fm_OvlerlayPanel.repaint();

				LogHelper.LogDebug("-> repaint overlay");
			}
		});
		// Without this, the timer would keep repainting every second after the first scroll.
		m_timer.setRepeats(false);

		AdjustmentListener adjustmentListener = new AdjustmentListener()
		{
			@Override
			public void adjustmentValueChanged(AdjustmentEvent ae)
			{
				// A restart moves the deadline again. Scroll events every 200 ms for 3 s therefore
				// give one repaint about 1 s after the last event.
				if (m_timer.isRunning())
					m_timer.restart();
				else
					m_timer.start();
			}
		};

		fm_PrintScrollPane.getVerticalScrollBar().addAdjustmentListener(adjustmentListener);
		fm_PrintScrollPane.getHorizontalScrollBar().addAdjustmentListener(adjustmentListener);
	}

	/**
	 * Resets to the base font size, bounds scaling to 0.1 to 5.0 and uses a step factor of 1.1.
	 * The three increments enlarge the text to 1.1³ ≈ 1.33 times the base size.
	 */
	private void InitHtml()
	{
		fm_HtmlPane.resetFontSize();
		fm_HtmlPane.setMinFontScale(0.1f);
		fm_HtmlPane.setMaxFontScale(5.0f);
		fm_HtmlPane.setFontScalingFactor(1.1f);

		fm_HtmlPane.incrementFontSize();
		fm_HtmlPane.incrementFontSize();
		fm_HtmlPane.incrementFontSize();
	}

	/**
	 * SetZoom runs while the print pane is the current page, so it takes the page branch of
	 * SetZoom. A slider event from setValue then repeats the same value.
	 */
	public void SetPagePreview()
	{
		m_stack_control.ShowPage(fm_PrintScrollPane);

		SetZoom(m_preview_scale_faktor);
		fm_ZoomSlider.setValue(m_preview_scale_faktor);
	}

	/**
	 * setValue fires OnZoomStateChanged with the stored HTML factor, and the explicit SetZoom
	 * passes that factor again. Because both equal m_html_scale_faktor, switching views leaves the
	 * HTML font size as it was.
	 */
	public void SetHtmlPreview()
	{
		m_stack_control.ShowPage(fm_ScreenPanel);

		fm_ZoomSlider.setValue(m_html_scale_faktor);
		SetZoom(m_html_scale_faktor);
	}

	private void InitPageable()
	{
		m_preview_helper = new PreviewPageableHelper();
		SetPagePreview();
	}

	/**
	 * The HTML factor restarts at 100. The page factor is a percentage converted to a scale, so a
	 * saved 125 becomes 1.25f.
	 */
	public void InitPreviewPane()
	{
		m_html_scale_faktor = 100;
		m_preview_scale_faktor = GetZoomFactorFromConfig();

		PreviewHelper.InitPane(fm_PrintPane, m_preview_scale_faktor / 100.0f);
	}

	public ZenlatroToolbarPanel GetToolbar()
	{
		return fm_ToolBar;
	}

	public JComboBox GetToolbarCombo()
	{
		return fm_AnsichtCombo;
	}

	/**
	 * The popup button is bound by the method name given as a string, so OnZoomPopup must keep
	 * that name and stay public.
	 */
	private void InitPage()
	{
		InitSlider();

		m_pop_button_control.ConnectClicked(this, "OnZoomPopup");
	}

	public void InitSlider()
	{
		fm_ZoomSlider.addChangeListener(new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent e)
			{
				OnZoomStateChanged();
			}
		});
	}

	/**
	 * The zoom is applied while a blank page pageable is set. The content pageable is then fetched
	 * anew with GetCurrentPageable, which skips the helper's IsUpdateForPreviewRequired check.
	 */
	public void ReadZoom()
	{
		int scale_faktor = GetZoomFactorFromConfig();

		fm_ZoomSlider.setValue(scale_faktor);

		SetPageable(ZenlatroLeereSeitePagable.GetInstance());
		SetZoom(scale_faktor);
		SetPageable(GetCurrentPageable());
	}

	private int GetZoomFactorFromConfig()
	{
		return AnsichtConfig.GetAnsichtConfig().GetUserVorschauZoom(m_widget_name);
	}

	/**
	 * m_zoom_init makes only the first activation schedule ReadZoom through TimerControl. Every
	 * activation updates the preview for whatever selection is current.
	 */
	public void OnActivate()
	{
		if (!m_zoom_init)
		{
			new TimerControl(500, 1).Start(() -> ReadZoom());
			m_zoom_init = true;
		}

		UpdateObjectPreview();
	}

	public void OnDeactivate()
	{

	}

	/**
	 * The zoom panel pops up at the bottom right of the button's parent, inset by
	 * SwingSizeHelper.PI_12 from both edges. Its origin is the parent size minus the panel size
	 * minus that inset.
	 */
	public void OnZoomPopup()
	{
		PopHelper.CheckPopupClosed();

		JButton button = (JButton) m_pop_button_control.GetComponent();

		JComponent parent = (JComponent) button.getParent();
		JPanel zoom_panel = m_zoom_panel.GetComponent();

		PopHelper.SetPopup(new MessagePopup(parent, zoom_panel, MessagePopup.Modus.Regular) //
				.SetLocation(parent.getWidth() - zoom_panel.getWidth() - SwingSizeHelper.PI_12,
						parent.getHeight() - zoom_panel.getHeight() - SwingSizeHelper.PI_12) //
				.SetCloseButton(false) //
				.SetRound(6, 4) //
				.ConnectClose(() -> PopHelper.OnPopupClosed()) //
				.Show());
	}

	/**
	 * Saves the slider's current value under this widget's name, so the next
	 * GetZoomFactorFromConfig call returns it.
	 */
	public void RememberZoom(int scale_factor)
	{
		AnsichtConfig.GetAnsichtConfig().SetUserVorschauZoom(m_widget_name, fm_ZoomSlider.getValue());
	}

	protected void OnZoomStateChanged()
	{
		int scale_faktor = fm_ZoomSlider.getValue();

		SetZoom(scale_faktor);
	}

	/**
	 * In page view the value is a percentage: 150 zooms to 1.5, is stored and is saved. In HTML
	 * view, with a document loaded, each call moves the font only one step and the tracked factor
	 * only 10, whatever the distance. With a factor of 100 and a slider jump to 140, one call
	 * gives one increment and a factor of 110. The HTML factor is never saved to the config.
	 */
	public void SetZoom(int scale_faktor)
	{
		if (m_stack_control.GetCurrentPage() == fm_PrintScrollPane)
		{
			fm_PrintPane.zoom(scale_faktor / 100.0);

			m_preview_scale_faktor = scale_faktor;

			RememberZoom(scale_faktor);
		}
		else if (fm_HtmlPane.getDocument() != null)
		{
			if (scale_faktor > m_html_scale_faktor)
			{
				fm_HtmlPane.incrementFontSize();
				m_html_scale_faktor += 10;
			}
			else if (scale_faktor < m_html_scale_faktor)
			{
				fm_HtmlPane.decrementFontSize();
				m_html_scale_faktor -= 10;
			}
		}
	}

	/**
	 * XMLResource parses the markup as XML, so the text after the Nunito CSS step and
	 * CleanHtmlString must be well-formed. The selection fields are not cleared here, and the view
	 * switches to the HTML page.
	 */
	public void ShowHtml(String html)
	{
		html = HtmlHelper.GetNunitoCss(html);
		html = HtmlHelperCore.CleanHtmlString(html);

		InputStream stream = new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8));
		Document dom = XMLResource.load(stream).getDocument();

		fm_HtmlPane.setDocument(dom);

		SetHtmlPreview();
	}

	/**
	 * Same as ShowHtml but skips the CSS and cleaning steps, so the caller's markup must already
	 * parse as XML.
	 */
	public void ShowHtmlOhneNunito(String html)
	{
		InputStream stream = new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8));
		Document dom = XMLResource.load(stream).getDocument();

		fm_HtmlPane.setDocument(dom);

		SetHtmlPreview();
	}

	/**
	 * Clears all five selection fields so that, after ShowPreview, only the newly set one decides
	 * what UpdatePreview and GetCurrentObject pick.
	 */
	private void ResetPreview()
	{
		m_show_object = null;
		m_show_poststück = null;
		m_show_postimport = null;
		m_show_beleg = null;
		m_show_file = null;
	}

	public void ShowPreview(IObjectInfo object)
	{
		ResetPreview();

		m_show_object = object;
		SetPagePreview();
		OnPreviewChanged();
	}

	public void ShowPreview(PoststueckInfo poststückinfo)
	{
		ResetPreview();

		m_show_poststück = poststückinfo;
		SetPagePreview();
		OnPreviewChanged();
	}

	public void ShowPreview(BelegDTO belegDTO)
	{
		ResetPreview();

		m_show_beleg = belegDTO;
		SetPagePreview();
		OnPreviewChanged();
	}

	public void ShowPreview(File file)
	{
		ResetPreview();

		m_show_file = file;
		SetPagePreview();
		OnPreviewChanged();
	}

	/**
	 * Only the post piece and object fields are cleared, so an earlier voucher or file can stay
	 * set. UpdatePreview and GetCurrentObject both check the post import before those two, so the
	 * post import is what gets shown.
	 */
	public void ShowPostimport(PostImportParam postimport)
	{
		m_show_poststück = null;
		m_show_object = null;
		m_show_postimport = postimport;
		SetPagePreview();
		OnPreviewChanged();
	}

	/**
	 * With every field null, the buttons are cleared and UpdatePreview falls through to
	 * ClearPreview.
	 */
	public void ClearVorschau()
	{
		ResetPreview();
		OnPreviewChanged();
	}

	/**
	 * Buttons are rebuilt before the preview, and each step hands its Swing work to
	 * SwingBasic.Run.
	 */
	private void OnPreviewChanged()
	{
		UpdateButtons();

		UpdatePreview();
	}

	/**
	 * The DTO is looked up on the calling thread, and only the button changes run through
	 * SwingBasic.Run.
	 */
	private void UpdateButtons()
	{
		ObjectDTO dto = ObjectInfoHelper.GetDTO(m_show_object);

		SwingBasic.Run(() -> UpdateButtons(dto));
	}

	/**
	 * Clearing first removes buttons and handlers left from the previous selection. The first
	 * matching DTO type wins, and any other type leaves all buttons hidden.
	 */
	private void UpdateButtons(ObjectDTO dto)
	{
		ClearButtons();

		if (dto != null)
		{
			if (dto instanceof TelefoneintragDTO)
			{
				UpdatePhoneButtons((TelefoneintragDTO) dto);
			}
			else if (dto instanceof DocumentDTO)
			{
				UpdateDocButtons((DocumentDTO) dto);
			}
			else if (dto instanceof FristDTO)
			{
				UpdateFristButtons((FristDTO) dto);
			}
			else if (dto instanceof DatumDTO)
			{
				UpdateDatumButtons((DatumDTO) dto);
			}
			else if (dto instanceof AufgabeDTO)
			{
				UpdateAufgabeButtons((AufgabeDTO) dto);
			}
			else if (dto instanceof VermerkDTO)
			{
				UpdateVermerkButtons((VermerkDTO) dto);
			}
		}
		else
		{
			ClearButtons();
		}
	}

	/**
	 * The phone button appears only when an assigned person exists and GetDatenBool(1220) is true
	 * for it. The browse button is shown when m_browse_uid is valid, but its click opens
	 * m_zenlatro_uid. Each handler captures this dto when the buttons are built.
	 */
	private void UpdateDocButtons(DocumentDTO dto)
	{
		IObjectInfo person = ObjectInfoHelper.GetObject(DocumentDTOHelper.GetZuordnung(dto));

		JComponent showpopup = PopHelper.GetPopup(dto);

		if (showpopup != null)
		{
			m_show_button.SetVisible(true);
			m_show_button.ConnectClicked(() -> PopHelper.OnPopupDocument(m_show_button, showpopup));
		}

		if ((person != null) && person.GetDatenBool(1220))
		{
			m_phone_button.SetVisible(true);
			m_phone_button.ConnectClicked(() -> PopHelper.PopupPhone(m_phone_button.GetComponent(), person));
		}

		if (ZenlatroUID.IsValid(dto.m_browse_uid))
		{
			m_akte_home_button.SetVisible(true);

			m_akte_home_button.ConnectClicked(() -> GuiVerwaltung.ShowContentInBrowse(dto.m_zenlatro_uid));
		}
	}

	/**
	 * The task's target uid is resolved as a DocumentDTO. The document button appears only when
	 * that lookup returns one.
	 */
	private void UpdateAufgabeButtons(AufgabeDTO dto)
	{
		DocumentDTO doc_link_dto = (DocumentDTO) ObjectInfoHelper.GetDTO(dto.m_target_uid, DocumentDTO.class);

		JComponent showpopup = PopHelper.GetPopup(dto);

		if (showpopup != null)
		{
			m_show_button.SetVisible(true);
			m_show_button.ConnectClicked(() -> PopHelper.OnPopupDocument(m_show_button, showpopup));
		}

		if (doc_link_dto != null)
		{
			m_doc_button.SetVisible(true);
			m_doc_button.ConnectClicked(() -> PopHelper.PopupDoc(m_doc_button.GetComponent(), doc_link_dto));
		}

		if (ZenlatroUID.IsValid(dto.m_browse_uid))
		{
			m_akte_home_button.SetVisible(true);

			m_akte_home_button.ConnectClicked(() -> GuiVerwaltung.ShowContentInBrowse(dto.m_zenlatro_uid));
		}
	}

	/**
	 * Same pattern as the task buttons, but the linked document comes from m_link_object.
	 */
	private void UpdateVermerkButtons(VermerkDTO dto)
	{
		DocumentDTO doc_link_dto = (DocumentDTO) ObjectInfoHelper.GetDTO(dto.m_link_object, DocumentDTO.class);

		JComponent showpopup = PopHelper.GetPopup(dto);

		if (showpopup != null)
		{
			m_show_button.SetVisible(true);
			m_show_button.ConnectClicked(() -> PopHelper.OnPopupDocument(m_show_button, showpopup));
		}

		if (doc_link_dto != null)
		{
			m_doc_button.SetVisible(true);
			m_doc_button.ConnectClicked(() -> PopHelper.PopupDoc(m_doc_button.GetComponent(), doc_link_dto));
		}

		if (ZenlatroUID.IsValid(dto.m_browse_uid))
		{
			m_akte_home_button.SetVisible(true);

			m_akte_home_button.ConnectClicked(() -> GuiVerwaltung.ShowContentInBrowse(dto.m_zenlatro_uid));
		}
	}

	/**
	 * The document button appears if either the triggering or the completing document resolves.
	 * Both are passed to the popup, so one of them may be null there.
	 */
	private void UpdateFristButtons(FristDTO dto)
	{
		DocumentDTO doc_auslösend = (DocumentDTO) ObjectInfoHelper.GetDTO(dto.m_link_object, DocumentDTO.class);
		DocumentDTO doc_erledigend = (DocumentDTO) ObjectInfoHelper.GetDTO(dto.m_link_erledigt_object, DocumentDTO.class);

		JComponent showpopup = PopHelper.GetPopup(dto);

		if (showpopup != null)
		{
			m_show_button.SetVisible(true);
			m_show_button.ConnectClicked(() -> PopHelper.OnPopupDocument(m_show_button, showpopup));
		}

		if ((doc_auslösend != null) || (doc_erledigend != null))
		{
			m_doc_button.SetVisible(true);
			m_doc_button.ConnectClicked(() -> PopHelper.PopupFristLinkDocs(m_doc_button.GetComponent(), doc_auslösend, doc_erledigend));
		}

		if (ZenlatroUID.IsValid(dto.m_browse_uid))
		{
			m_akte_home_button.SetVisible(true);

			m_akte_home_button.ConnectClicked(() -> GuiVerwaltung.ShowContentInBrowse(dto.m_zenlatro_uid));
		}
	}

	/**
	 * Same pattern as the note buttons, with the linked document taken from m_link_object.
	 */
	private void UpdateDatumButtons(DatumDTO dto)
	{
		DocumentDTO doc_link_dto = (DocumentDTO) ObjectInfoHelper.GetDTO(dto.m_link_object, DocumentDTO.class);

		JComponent showpopup = PopHelper.GetPopup(dto);

		if (showpopup != null)
		{
			m_show_button.SetVisible(true);
			m_show_button.ConnectClicked(() -> PopHelper.OnPopupDocument(m_show_button, showpopup));
		}

		if (doc_link_dto != null)
		{
			m_doc_button.SetVisible(true);
			m_doc_button.ConnectClicked(() -> PopHelper.PopupDoc(m_doc_button.GetComponent(), doc_link_dto));
		}

		if (ZenlatroUID.IsValid(dto.m_browse_uid))
		{
			m_akte_home_button.SetVisible(true);

			m_akte_home_button.ConnectClicked(() -> GuiVerwaltung.ShowContentInBrowse(dto.m_zenlatro_uid));
		}
	}

	/**
	 * The phone button is always visible for a phone entry. When the caller resolves to a stored
	 * object, the popup uses that object; otherwise it uses the raw caller name and number.
	 * m_akte_uid is dereferenced, so it must not be null.
	 */
	private void UpdatePhoneButtons(TelefoneintragDTO dto)
	{
		m_phone_button.SetVisible(true);

		IObjectInfo person = ObjectInfoHelper.GetObject(dto.m_anrufer_uid);

		JComponent showpopup = PopHelper.GetPopup(dto);

		if (showpopup != null)
		{
			m_show_button.SetVisible(true);
			m_show_button.ConnectClicked(() -> PopHelper.OnPopupDocument(m_show_button, showpopup));
		}

		if (person != null)
		{
			m_phone_button.ConnectClicked(() -> PopHelper.PopupPhone(m_phone_button.GetComponent(), person));
		}
		else
		{
			m_phone_button.ConnectClicked(() -> PopHelper.PopupPhone(m_phone_button.GetComponent(), dto.m_anrufer, dto.m_anrufer_nummer));
		}

		if (dto.m_akte_uid.IsValid())
		{
			m_akte_home_button.SetVisible(true);

			m_akte_home_button.ConnectClicked(() -> GuiVerwaltung.ShowContentInBrowse(dto.m_zenlatro_uid));
		}
	}

	/**
	 * Hides the four action buttons and drops their click handlers, so a handler bound for an
	 * earlier selection cannot fire for the next one.
	 */
	private void ClearButtons()
	{
		m_akte_home_button.SetVisible(false);
		m_phone_button.SetVisible(false);
		m_show_button.SetVisible(false);
		m_doc_button.SetVisible(false);

		m_akte_home_button.ClearClicked();
		m_phone_button.ClearClicked();
		m_show_button.ClearClicked();
		m_doc_button.ClearClicked();
	}

	/**
	 * Priority is post piece, post import, object, voucher, then file. With nothing selected, the
	 * empty pageable is shown.
	 */
	private void UpdatePreview()
	{
		if (m_show_poststück != null)
		{
			UpdatePoststückPreview();
		}
		else if (m_show_postimport != null)
		{
			UpdatePostimportPreview();
		}
		else if (m_show_object != null)
		{
			UpdateObjectPreview();
		}
		else if (m_show_beleg != null)
		{
			UpdateBelegPreview();
		}
		else if (m_show_file != null)
		{
			UpdateFilePreview();
		}
		else
		{
			ClearPreview();
		}
	}

	/**
	 * GetCurrentObject picks whichever selection is set, so activation and callbacks refresh any
	 * kind of item, not just objects. The pageable is built on the calling thread and applied on
	 * the Swing side.
	 */
	private void UpdateObjectPreview()
	{
		Object current = GetCurrentObject();
		if (!m_preview_helper.IsUpdateForPreviewRequired(current))
		{
			LogHelper.LogDebug("vorschau vermieden");
			return;
		}

		IZenlatroPageable pageable = m_preview_helper.GetPageable(current);

		SwingBasic.Run(() -> SetPageable(pageable));
	}

	private IZenlatroPageable GetCurrentPageable()
	{
		return m_preview_helper.GetPageable(GetCurrentObject());
	}

	/**
	 * Order here is object, post piece, post import, voucher, then file. This differs from
	 * UpdatePreview only when more than one field is set.
	 */
	private Object GetCurrentObject()
	{
		Object current;

		current = m_show_object;
		if (current == null)
			current = m_show_poststück;
		if (current == null)
			current = m_show_postimport;
		if (current == null)
			current = m_show_beleg;
		if (current == null)
			current = m_show_file;

		return current;
	}

	private void UpdatePoststückPreview()
	{
		if (!m_preview_helper.IsUpdateForPreviewRequired(m_show_poststück))
		{
			LogHelper.LogDebug("vorschau vermieden");
			return;
		}

		IZenlatroPageable pageable = m_preview_helper.GetPageable(m_show_poststück);

		SwingBasic.Run(() -> SetPageable(pageable));
	}

	private void UpdateBelegPreview()
	{
		if (!m_preview_helper.IsUpdateForPreviewRequired(m_show_beleg))
		{
			LogHelper.LogDebug("vorschau vermieden");
			return;
		}

		IZenlatroPageable pageable = m_preview_helper.GetPageable(m_show_beleg);

		SwingBasic.Run(() -> SetPageable(pageable));
	}

	/**
	 * Unlike the other kinds, a file preview is rebuilt every time without asking
	 * IsUpdateForPreviewRequired.
	 */
	private void UpdateFilePreview()
	{
		IZenlatroPageable pageable = m_preview_helper.GetPageable(m_show_file);

		SwingBasic.Run(() -> SetPageable(pageable));
	}

	private void UpdatePostimportPreview()
	{
		if (!m_preview_helper.IsUpdateForPreviewRequired(m_show_postimport))
		{
			LogHelper.LogDebug("vorschau vermieden");
			return;
		}

		IZenlatroPageable pageable = m_preview_helper.GetPageable(m_show_postimport);

		SwingBasic.Run(() -> SetPageable(pageable));
	}

	/**
	 * A single empty pageable reused for every cleared preview.
	 */
	ZenlatroEmptyPagable m_empty_pageable = new ZenlatroEmptyPagable();

	/**
	 * Clears the helper's preview cache, then shows the empty pageable on the Swing side.
	 */
	private void ClearPreview()
	{
		m_preview_helper.ClearPreviewCache();

		SwingBasic.Run(() -> SetPageable(m_empty_pageable));
	}

	/**
	 * pageable must not be null because its page count is read. With zero pages, the label shows
	 * the "nothing selected" text unless an object or post piece is set. For example, a voucher
	 * with zero pages gets the "nothing selected" text. Both branches scroll back to the top-left
	 * corner.
	 */
	private void SetPageable(IZenlatroPageable pageable)
	{
		if (pageable.getNumberOfPages() > 0)
		{
			fm_PrintPane.setPageable(pageable);

			m_preview_label.SetVisible(false);
		}
		else
		{
			m_preview_label.SetVisible(true);

			if ((m_show_object == null) && (m_show_poststück == null))
				m_preview_label.SetText(m_leer_text);
			else
				m_preview_label.SetText(m_keine_vorschau_text);

			fm_PrintPane.setPageable(pageable);
		}

		fm_PrintPane.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
		fm_PrintPane.repaint();
	}

	/**
	 * Set on first activation so ReadZoom is scheduled only once.
	 */
	boolean m_zoom_init = false;

	/**
	 * The current selection, one field per kind. ResetPreview clears them all.
	 */
	private IObjectInfo m_show_object = null;
	private PoststueckInfo m_show_poststück = null;
	private PostImportParam m_show_postimport = null;
	private BelegDTO m_show_beleg = null;
	private File m_show_file = null;

	protected ComponentControl<JPanel> m_print_panel = new ComponentControl<>(fm_PreviewPanel);

	private ButtonControl m_pop_button_control = new ButtonControl(fm_PopupButton);
	private ComponentControl<JPanel> m_zoom_panel = new ComponentControl<>(fm_ZoomPanel);

	private ButtonControl m_phone_button = new ButtonControl(fm_PhoneButton);
	private ButtonControl m_show_button = new ButtonControl(fm_ShowButton);
	private ButtonControl m_doc_button = new ButtonControl(fm_DocumentButton);
	private ButtonControl m_akte_home_button = new ButtonControl(fm_AkteHomeButton);

	protected LabelControl m_preview_label = new LabelControl(fm_VorschauTextLabel);
	protected LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);

	private static final long serialVersionUID = 1L;

	/**
	 * Created in InitPageable, so it is null until the constructor reaches that call.
	 */
	PreviewPageableHelper m_preview_helper = null;

	StackControl m_stack_control = new StackControl(fm_StackPanel);

	/**
	 * Tracks HTML font steps in units of 10, which can lag behind the slider value.
	 */
	private int m_html_scale_faktor = 100;
	private int m_preview_scale_faktor = 100;

	private String m_leer_text = "Keine Inhalte ausgewählt";
	private String m_keine_vorschau_text = "Keine Vorschau verfügbar";

	private final String m_widget_name;

	/**
	 * Registers this widget for network callback messages. DeinitDatabase removes the same
	 * registration, so the two calls should be paired.
	 */
	public void InitDatabase()
	{
		Network.GetClientManager().ConnectCallbackMessage(this);
	}

	public void DeinitDatabase()
	{
		Network.GetClientManager().Disconnect(this);
	}

	public void InitWindow()
	{
	}

	public void ExitWindow()
	{
	}

	/**
	 * Class, object, deletion and lock notifications change nothing here. The preview refreshes
	 * through OnCallbackMessage instead.
	 */
	public void OnClassStateChanged(Collection<String> klasse)
	{
	}

	public void OnObjectStateChanged(Collection<ZenlatroUID> uid)
	{
	}

	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid)
	{
	}

	public void OnObjectLockChanged(Collection<ZenlatroUID> lock_list, boolean lock)
	{
	}

	/**
	 * Messages that arrive while the widget is hidden are dropped. OnActivate calls
	 * UpdateObjectPreview on each activation, which picks up any preview that finished in the
	 * meantime.
	 */
	public void OnCallbackMessage(Collection<String> message_list)
	{
		if (!WidgetHelper.IsShowing(this))
			return;

		if (message_list.contains("MESSAGE_PREVIEW_FINISHED"))
			SwingBasic.Run(() -> UpdateObjectPreview());
	}

	/**
	 * Both texts get the same value, so after this call an empty selection and a missing preview
	 * show the same label text.
	 */
	public void SetLeerText(String text)
	{
		m_leer_text = text;
		m_keine_vorschau_text = text;
	}

	public void SetHinweis(String hinweis)
	{
		m_hinweis_label.SetText(hinweis);

		fm_ToolBar.repaint();
	}

	/**
	 * Sets an empty hint text without the toolbar repaint that SetHinweis does.
	 */
	public void ClearHinweis()
	{
		m_hinweis_label.SetText("");
	}
}
