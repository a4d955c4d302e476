/*
 * Lists the loadable layout templates in a combo box and shows the preview image of the selected
 * one. The constructor loads every template file name in sorted order, and each template that
 * loads becomes a combo entry whose flag is its position in m_template_list; GetCurrentTemplate
 * maps the flag back to that list. A selection change first shows a loading message and then fills
 * the preview from a timer callback.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.jpa.helper.ResourceHelper;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.util.PixmapCache;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

public class LayoutTemplatePage extends Ui_LayoutTemplatePage
{
	String m_template_dir = LocalConfig.GetLayoutTemplateDir();
	List<LayoutTemplateHelper> m_template_list = new LinkedList<LayoutTemplateHelper>();
	ComboControl m_auswahlCombo = new ComboControl(fm_AuswahlCombo);
	double m_pix_faktor = 1.0;

	public LayoutTemplatePage()
	{
		m_auswahlCombo.ConnectActivated(this,"OnAuswahlChanged()");
		ReadTemplates();
	}



	private void ReadTemplates()
	{
		m_template_list.clear();
		m_auswahlCombo.Clear();
		// The combo was cleared above, so flags restart at 0 and match positions in the new list.
		m_template_list = GetTemplateList();
		Iterator<LayoutTemplateHelper> template_it =  m_template_list.iterator();
		int index = 0;
		while (template_it.hasNext())
		{
			LayoutTemplateHelper template = template_it.next();
			m_auswahlCombo.AppendFlag(index, template.GetName());
			index++;
		}
	}



	private List<LayoutTemplateHelper> GetTemplateList()
	{
		List<LayoutTemplateHelper> template_helper_list = new LinkedList<LayoutTemplateHelper>();
		List<String> template_file_list = ResourceHelper.GetLayoutTemplateList();
		Collections.sort(template_file_list);
		Iterator<String> filename_it = template_file_list.iterator();
		while (filename_it.hasNext())
		{
			String file = filename_it.next();
			LayoutTemplateHelper template_helper = new LayoutTemplateHelper();
			template_helper.SetTemplateFile(file);
			// Names beginning with a dot are skipped before any load is attempted.
			if (file.startsWith("."))
			{
				continue;
			}

			// Templates that fail to load are left out, so they get no combo entry and do not
			// shift the indexes of the others.
			if (template_helper.LoadTemplate())
			{
				template_helper_list.add(template_helper);
			}
		}

		return template_helper_list;
	}



	/**
	 * Auswahl hat sich geändert. Verzögerung
	 */
	public void OnAuswahlChangedSlot()
	{
		LayoutTemplateHelper templatehelper = GetCurrentTemplate();
		if (templatehelper != null)
		{
			// Stores the preview's height-to-width ratio; with no template it falls back to 1.0
			// and a placeholder image.
			m_pix_faktor = templatehelper.GetHeightFaktor();
			fm_PreviewLabel.SetImage(templatehelper.GetPreview());
		}
		else
		{
			m_pix_faktor = 1.0;
			fm_PreviewLabel.SetImage(PixmapCache.GetImage("update.png"));
		}

		fm_scrollPane1.revalidate();
		this.invalidate();
		this.repaint();
	}



	public void OnAuswahlChanged()
	{
		fm_PreviewLabel.SetMessageText("Vorschau wird geladen ...");
		fm_PreviewLabel.repaint();
		fm_scrollPane1.revalidate();

		// The preview load runs in OnAuswahlChangedSlot from the timer rather than here, so the
		// loading text can be painted first.
		TimerControl timer = new TimerControl(300, 1);
		timer.ConnectTimer(this,"OnAuswahlChangedSlot()");
		timer.Start();
	}



	@Override
	public void OnPageActivate()
	{
		OnAuswahlChanged();
	}



	public LayoutTemplateHelper GetCurrentTemplate()
	{
		int index = (int)m_auswahlCombo.GetCurrentFlag();
		LayoutTemplateHelper templatehelper = null;
		// Any flag outside 0 to size minus one yields null.
		if (index >= 0 && index  < m_template_list.size())
		{
			templatehelper = m_template_list.get(index);
		}
		return templatehelper;
	}



	public void ResizePage()
	{
	}



	@Override
	public String GetTitel()
	{
		return "";
	}



	public JComponent GetToobarComponent()
	{
		return fm_toolbarComponent;
	}
}
