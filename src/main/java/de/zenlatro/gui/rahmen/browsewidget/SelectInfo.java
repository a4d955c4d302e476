package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.ClassHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;

import javax.swing.JPanel;

import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

/**
 * Carries one page's selection: the owning browse page, an optional tab panel, and a primary and a
 * secondary selected object. The objects are stored as plain `Object`, and the getters convert
 * between `IObjectInfo` and `ObjectDTO` through `ObjectInfoHelper` on demand.
 */
public class SelectInfo
{
    /**
     * Stays null until `set_tab` is called; the constructor sets only the browse page.
     */
    JPanel m_tabPage = null;
    BrowsePage m_browserPage = null;

    private Object m_selected_object = null;
    private Object m_second_selected_object = null;


    public SelectInfo(BrowsePage browserPage)
    {
        m_browserPage = browserPage;
    }

    public BrowsePage get_browserPage()
    {
        return m_browserPage;
    }

    /**
     * A stored DTO is turned into an `IObjectInfo` on each call; any other stored type gives null.
     */
    public IObjectInfo get_select()
    {
        if (m_selected_object instanceof IObjectInfo)
            return (IObjectInfo) m_selected_object;
        else if (m_selected_object instanceof ObjectDTO)
            return ObjectInfoHelper.GetObject((ObjectDTO) m_selected_object);
        return null;
    }
    
    /**
     * The reverse of `get_select`: an `IObjectInfo` is converted to its DTO on each call.
     */
    public ObjectDTO get_select_dto()
    {
        if (m_selected_object instanceof ObjectDTO)
            return (ObjectDTO) m_selected_object;
        else if(m_selected_object instanceof IObjectInfo)
            return ObjectInfoHelper.GetDTO((IObjectInfo) m_selected_object);
        return null;
    }

    /**
     * First checks the stored value itself against `klasse`; failing that, it checks an
     * `IObjectInfo`'s DTO instead. The unchecked casts rely on `ClassHelper.IsInstanceOf` having
     * accepted the value.
     */
    public <T> T get_select(Class<T> klasse)
    {
        if (ClassHelper.IsInstanceOf(m_selected_object, klasse))
            return (T) m_selected_object;
        else if(m_selected_object instanceof IObjectInfo)
        {
            ObjectDTO dto = ObjectInfoHelper.GetDTO((IObjectInfo)m_selected_object);
            
            if (ClassHelper.IsInstanceOf(dto, klasse))
                return (T) dto;
        }
        return null;
    }

    /**
     * A DTO stored as the second selection is not converted and yields null here.
     */
    public IObjectInfo get_second_select()
    {
        if (m_second_selected_object instanceof IObjectInfo)
            return (IObjectInfo) m_second_selected_object;
        return null;
    }

    public IObjectInfo get_second_select_dto()
    {
        if (m_second_selected_object instanceof IObjectInfo)
            return (IObjectInfo) m_second_selected_object;
        return null;
    }

    public JPanel get_tab()
    {
        return m_tabPage;
    }

    /**
     * Any object is accepted; one that is neither `IObjectInfo` nor `ObjectDTO` makes `get_select`
     * and `get_select_dto` return null, though `get_select(Class)` can still return it.
     */
    public void set_select(Object object)
    {
        m_selected_object = object;
    }

    public void set_second_select(Object object)
    {
        m_second_selected_object = object;
    }

    public void set_tab(JPanel page)
    {
        m_tabPage = page;
    }


}
