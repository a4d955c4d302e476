/*
 * A text-editing page whose RSyntaxTextArea sits in an RTextScrollPane added on top of the
 * inherited page. It starts with JavaScript highlighting, and SetPlainKit or SetJavaKit switch it
 * to HTML or Java. Text goes in through SetFunctions, which also calls OnPageChanged, and comes
 * out through GetFunctions. main shows the page alone in a dialog.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.widget.base.SwingMyDialog;

import java.awt.EventQueue;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rsyntaxtextarea.SyntaxConstants;
import org.fife.ui.rtextarea.RTextScrollPane;

public class UserFunctionsPage extends Ui_UserfunctionsPage {

    private final RSyntaxTextArea m_textArea;
    /**
     * Default page title, returned by GetTitel until SetTitel replaces it.
     */
    private String m_titel = "Bitte bearbeiten Sie die eigenen Javascripte";


    /**
     * Initialises the Swing helper and style before any component is built, then creates the
     * dialog on the event dispatch thread.
     */
    public static void main(String[] params)
    {
        SwingBasic.Init();

        SwingBasic.SetZenlatroStyle();

        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                SwingMyDialog dialog = new SwingMyDialog();
                UserFunctionsPage functionpage = new UserFunctionsPage();
                // The JavaScript style chosen in the constructor is replaced here, so this
                // standalone dialog shows HTML highlighting.
                functionpage.SetPlainKit();
                dialog.AddPage(functionpage);
                dialog.SetOkButtonText("Übernehmen");
                dialog.HideToolbar();
                dialog.SetFrameTitel("User Functions bearbeiten");
                dialog.SetHilfeParam("Eigene Funktionen","Erläuterung zum Erstellen eigener Funktionen in Javascript","System.Userfunctions");
                dialog.Exec();
            }
        });
    }

    public UserFunctionsPage()
    {
        // The editor starts with 20 rows and 60 columns, which sets its preferred size inside the
        // scroll pane.
        m_textArea = new RSyntaxTextArea(20, 60);
        m_textArea.setCodeFoldingEnabled(true);
        m_textArea.setFont(SwingFontHelper.GetMonoFont());
        m_textArea.setSyntaxEditingStyle(SyntaxConstants.SYNTAX_STYLE_JAVASCRIPT);
        RTextScrollPane sp = new RTextScrollPane(m_textArea);
        add(sp);
    }

    public void SetPlainKit()
    {
        // Schaltet den Editor auf HTML-Hervorhebung um
        m_textArea.setSyntaxEditingStyle(SyntaxConstants.SYNTAX_STYLE_HTML);
    }

    public void SetJavaKit()
    {
        m_textArea.setSyntaxEditingStyle(SyntaxConstants.SYNTAX_STYLE_JAVA);
    }

    @Override
    public String GetTitel()
    {
        return m_titel;
    }


    public void SetFunctions(String functions)
    {
        m_textArea.setText(functions);
        // OnPageChanged runs after the text is replaced, so it sees the new content.
        OnPageChanged();
    }

    public String GetFunctions()
    {
        return m_textArea.getText();
    }

    public void SetTitel(String titel)
    {
        m_titel=titel;
    }
}
