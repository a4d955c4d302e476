/*
 * Shows one document's metadata beside a zoomable page preview, with buttons to edit its status,
 * open it for editing or show it in its Akte. The constructor fills the labels from the
 * DocumentDTO and keeps an IObjectInfo for the button handlers and the preview. The preview is
 * loaded lazily: the first paint queues a pool task that fetches the pageable and passes it to
 * ReadPreviewFinished through SwingBasic.Run. The zoom percentage is static, so each new popup
 * opens at the last zoom set in any popup.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.IZenlatroPageable;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.helper.PreviewPageableHelper;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.jpa.formatter.DocumentFormatter;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.helper.PreviewHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import persistent.IObjectInfo;
import persistent.dto.DocumentDTO;
import persistent.dto.DocumentDTOHelper;

public class DocumentPopup extends Ui_DocumentPopup
	{
	private IObjectInfo m_docinfo = null;
	PreviewPageableHelper m_preview_helper = new PreviewPageableHelper();

	/**
	 * Zoom in percent, shared by all popups, where 100 means a scale of 1.0.
	 */
	private static int s_zoom = 100;

	ButtonControl m_office_button = new ButtonControl(fm_OfficeButton);
	ButtonControl m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
	ButtonControl m_akte_button = new ButtonControl(fm_AkteButton);

	LabelControl m_titel_label = new LabelControl(fm_TitelLabel);
	LabelControl m_color_icon_label = new LabelControl(fm_ColorIconLabel);
	LabelControl m_color_text_label = new LabelControl(fm_ColorTextLabel);
	ComponentControl<JPanel> m_color_panel = new ComponentControl<JPanel>(fm_FarbColorPanel);

	LabelControl m_datum_label = new LabelControl(fm_DatumLabel);
	LabelControl m_zuordnung_hinweis_label = new LabelControl(fm_ZuordnungHinweisLabel);
	LabelControl m_zuordnung_label = new LabelControl(fm_ZuordnungLabel);
	LabelControl m_status_label = new LabelControl(fm_StatusLabel);
	LabelControl m_akte_label = new LabelControl(fm_AktenLabel);
	LabelControl m_doctyp_label = new LabelControl(fm_DocTypLabel);
	LabelControl m_unterzeichner_hinweis_label = new LabelControl(fm_UnterzeichnerHinweisLabel);
	LabelControl m_unterzeichner_label = new LabelControl(fm_UnterzeichnerLabel);
	LabelControl m_versanddatum_hinweis_label = new LabelControl(fm_VersanddatumHinweisLabel);
	LabelControl m_versanddatum_label = new LabelControl(fm_VersanddatumLabel);
	LabelControl m_zustelldatum_hinweis_label = new LabelControl(fm_ZustelldatumHinweisLabel);
	LabelControl m_zustelldatum_label = new LabelControl(fm_ZustelldatumLabel);
	ComponentControl m_protokollBrowser = new ComponentControl(fm_ProtokollBrowser);

	/**
	 * Guards the one-time preview load; it is set on the first paint and never reset.
	 */
	AtomicBoolean m_preview_set = new AtomicBoolean(false);

	public DocumentPopup(DocumentDTO dto)
		{
		InitPreview();
		InitSlider();
		InitPage(dto);
		m_docinfo = ObjectInfoHelper.GetObject(dto);
		}

	private void InitPage(DocumentDTO dto)
		{
		m_titel_label.SetText(dto.m_doc_name);

		m_datum_label.SetText( MyCalendar.GetDatumLong(dto.m_doc_datum));
		m_status_label.SetText(DocumentFormatter.GetStatus(dto));
		m_akte_label.SetText(DocumentFormatter.GetAktenbezeichnung(dto));
		m_doctyp_label.SetText(DocumentFormatter.GetDocTyp(dto));

		// Without a colour status the whole colour panel is hidden instead of showing empty
		// labels.
		if (DocumentDTOHelper.IsFarbStatus(dto))
			{
			m_color_icon_label.SetIcon( DocumentDTOHelper.GetFarbStatusIcon(dto,SwingSizeHelper.PI_24));
			m_color_text_label.SetText( DocumentDTOHelper.GetFarbStatusText(dto));
			}
		else
			{
			m_color_panel.SetVisible(false);
			}

		// The same labels serve three document kinds: incoming mail shows sender, recipient,
		// arrival date and read date; internal documents show only the editor, with "-" for both
		// dates; all others show recipient, signer, and the dispatch and delivery dates.
		if ( DocumentDTOHelper.IsPosteingang(dto) )
			{
			m_zuordnung_hinweis_label.SetText("Absender:");
			m_zuordnung_label.SetText(DocumentDTOHelper.GetZuordnungText(dto));

			m_unterzeichner_hinweis_label.SetText("Empfänger:");
			m_unterzeichner_label.SetText(KanzleiDaten.GetBearbeiterName(dto.m_user_uid));

			m_versanddatum_hinweis_label.SetText("Posteingang:");
			m_versanddatum_label.SetText(DocumentDTOHelper.GetPosteingangDatum(dto).GetDatumLong());

			m_zustelldatum_hinweis_label.SetText("Gelesen:");
			String gelesen_text = DocumentDTOHelper.IsPosteingangGelesen(dto) ?
					DocumentDTOHelper.GetPosteingangGelesenDatum(dto).GetDatumLong() : "nicht gelesen";
			m_zustelldatum_label.SetText(gelesen_text);
			}
		else
			if ( DocumentDTOHelper.IsIntern(dto)  )
				{
				m_zuordnung_hinweis_label.SetText("");
				m_zuordnung_label.SetText("");

				m_unterzeichner_hinweis_label.SetText("Bearbeiter:");
				m_unterzeichner_label.SetText(KanzleiDaten.GetBearbeiterName(dto.m_user_uid));

				m_versanddatum_label.SetText("-");
				m_zustelldatum_label.SetText("-");
				}
			else
				{
				m_zuordnung_hinweis_label.SetText("Empfänger");
				m_zuordnung_label.SetText(DocumentDTOHelper.GetZuordnungText(dto));

				m_unterzeichner_hinweis_label.SetText("Unterzeichner:");
				m_unterzeichner_label.SetText(KanzleiDaten.GetBearbeiterName(dto.m_user_uid));

				// An invalid date is shown as "nicht versendet" or "nicht zugestellt" instead.
				MyCalendar zustelldatum = DocumentDTOHelper.GetZustellDatum(dto);
				MyCalendar versanddatum = DocumentDTOHelper.GetVersandDatum(dto);
				m_versanddatum_label.SetText(versanddatum.IsValid() ? versanddatum.GetDatumLong() : "nicht versendet");
				m_zustelldatum_label.SetText(zustelldatum.IsValid() ? zustelldatum.GetDatumLong() : "nicht zugestellt");
				}

		fm_ProtokollBrowser.setText(DocumentDTOHelper.GetVersandProtokoll(dto));

		// Handlers are named by strings, so each string must match a public no-argument method of
		// this class.
		m_bearbeiten_button.ConnectClicked(this, "OnBearbeiten()");
		m_akte_button.ConnectClicked(this, "OnAkte()");
		m_office_button.ConnectClicked(this, "OnOffice()");
		}

	public void OnBearbeiten()
		{
		DocumentVerwaltung.BearbeiteDocumentStatus(m_docinfo);
		}

	public void OnOffice()
		{
		DocumentVerwaltung.DocumentOpen(m_docinfo, true); // Bearbeiten direkt
		}

	public void OnAkte()
		{
		GuiVerwaltung.ShowContentInBrowse(m_docinfo);
		}

	public void InitSlider()
		{
		// The stored zoom is set before the listener is added, so this setValue fires no change
		// event and RememberZoom is not called.
		fm_ZoomSlider.setValue(s_zoom);
		fm_ZoomSlider.addChangeListener(new ChangeListener()
			{
				@Override
				public void stateChanged(ChangeEvent e)
					{
					OnZoomStateChanged();
					}
			});
		}

	public void OnZoomStateChanged()
		{
		int scale_faktor = fm_ZoomSlider.getValue();
		SetZoom(scale_faktor);
		RememberZoom(scale_faktor);
		}

	public void SetZoom(int scale_faktor)
		{
		// The slider percent becomes a scale factor, so 150 gives 1.5.
		fm_PrintPane.zoom(scale_faktor / 100.0);
		}

	public void RememberZoom(int scale_factor)
		{
		// Reads the slider instead of the parameter; both hold the same value when called from
		// OnZoomStateChanged.
		s_zoom = fm_ZoomSlider.getValue();
		}

	private void ReadPreview(IObjectInfo doc)
		{
		if (doc == null)
			return;

		// Fetched on the pool thread that paint queued, and only the finished pageable is passed
		// on through SwingBasic.Run.
		IZenlatroPageable pageable = m_preview_helper.GetPageable(doc);
		SwingBasic.Run(() ->
			{
			ReadPreviewFinished(pageable);
			}
		);
		}

	private void ReadPreviewFinished(IZenlatroPageable pageable)
		{

		// A document with no pages gets the helper's empty pageable, so the pane is never left
		// without a pageable.
		if ( pageable.getNumberOfPages() > 0)
			fm_PrintPane.setPageable(pageable);
		else
			fm_PrintPane.setPageable( m_preview_helper.GetEmptyPageable() );

		SetZoom(s_zoom); // Einstellen, wie wir es zuletzt gemacht haben

		// Vorschau an den Anfang scrollen
		EventQueue.invokeLater(
			() ->
				{
				fm_PrintPane.scrollRectToVisible(new Rectangle(0,0,10,10));
				fm_PrintPane.repaint();
				}
		);
		}

	private void InitPreview()
		{
		PreviewHelper.InitPane(fm_PrintPane);
		}

	@Override
	public void paint(Graphics g)
		{
		// compareAndSet lets only the first paint start the load, even if paint runs again before
		// the task finishes.
		if (m_preview_set.compareAndSet(false, true) == true)
			{
			ZenlatroThreadPoolHelper.AddTask(() ->
				{
				ReadPreview(m_docinfo);
				}
			);
			}

		super.paint(g);
		}
	}
