/*
 * Renders collected self-test results as a standalone HTML page that uses the dialog's colors and
 * ends with a summary line. GetAnalyseHtml walks the list once, writing headers and result blocks
 * in order while counting errors, warnings and undefined results. AddSummary then turns those
 * counts into the same German sentences the dialog shows.
 */
package de.zenlatro.fx.selftest;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.selftest.SelfTestParam;

import java.util.List;

public class SelfTestFormatter {
    public static String GetAnalyseHtml(List<SelfTestParam> result_list) {
        int fehler = 0;
        int warning = 0;
        int undefined = 0;

        final var builder = new StringBuilder(20000);
        builder.append("<html><body style=\"font-family:Arial;margin:24px;\">");

        // Empty for the first header and a spacer paragraph afterwards, so every header except the
        // first is preceded by a blank line.
        String before = "";
        for (var self_test : result_list) {
            if (self_test.IsHeader()) {
                builder.append(before + GetHeader(self_test));
                before = "<p>&nbsp;</p>";
            } else if (self_test.IsError()) {
                fehler++;
                builder.append(GetContent(self_test, SelfTestDialog.TEXT_COLOR_MESSAGE_RED));
            } else if (self_test.IsWarning()) {
                warning++;
                builder.append(GetContent(self_test, SelfTestDialog.TEXT_COLOR_MESSAGE_ORANGE));
            } else {
                // Results that are neither errors nor warnings are shown in the title color; only
                // those marked undefined also count toward the summary.
                if (self_test.m_testresult == SelfTestParam.TestResult.undefined) undefined++;
                builder.append(GetContent(self_test, SelfTestDialog.TEXT_COLOR_TITEL));
            }
        }

        AddSummary(builder, warning, fehler, undefined);
        builder.append("</body></html>");

        return builder.toString();
    }

    private static String GetContent(SelfTestParam self_test, String colorstring) {
        final String titel = self_test.m_titel;
        // Line breaks in the message become break tags, so multi-line messages keep their lines in
        // the page.
        final String message = self_test.m_message.replace("\n", "</br>");

        return StringHelper.Format("<p style=\"font-size:1.2em; font-weight:bold; color:%s;margin-top:6;margin-bottom:0;\">%s</p>" +
                        "<p style=\"font-size:1.0em; color:%s;margin-top:3px; margin-bottom:18px;\">%s</p>",
                colorstring,
                titel,
                SelfTestDialog.TEXT_COLOR_MESSAGE,
                message);
    }

    private static String GetHeader(SelfTestParam self_test) {
        return StringHelper.Format("<p style=\"font-size:1.7em; font-weight:bold; color:%s;margin-top:24;margin-bottom:12px;\">%s</p>",
                SelfTestDialog.TEXT_COLOR_BEREICH,
                self_test.m_titel);
    }

    private static void AddSummary(StringBuilder builder, int warning, int fehler, int undefined) {
        // The last branch is reached when only undefined results were counted.
        if (fehler == 0 && warning == 0 && undefined == 0) {
            builder.append(StringHelper.Format("<p style=\"color:%s;\">Die Überprüfung wurde erfolgreich abgeschlossen</p>", SelfTestDialog.TEXT_COLOR_TITEL));
        } else {
            String warnung_text = warning == 1 ? "Warnung" : "Warnungen";
            // The verb agrees with errors plus warnings: for example, fehler=1 and warning=0 give
            // "wurde 1 Fehler", and fehler=0 and warning=2 give "wurden 2 Warnungen".
            String wurden_text = warning + fehler == 1 ? "wurde" : "wurden";
            // With both kinds present, the plural "wurden" is fixed in the text, since the sum is
            // at least 2.
            if (fehler > 0 && warning > 0) {
                builder.append(StringHelper.Format("<p style=\"color:%s;\">Bei der Überprüfung wurden %s Fehler und %s %s gefunden</p>", SelfTestDialog.TEXT_COLOR_MESSAGE_RED, fehler, warning, warnung_text));
            } else if (fehler > 0) {
                builder.append(StringHelper.Format("<p style=\"color:%s;\">Bei der Überprüfung %s %s Fehler gefunden</p>", SelfTestDialog.TEXT_COLOR_MESSAGE_RED, wurden_text, fehler));
            } else if (warning > 0) {
                builder.append(StringHelper.Format("<p style=\"color:%s;\">Bei der Überprüfung %s %s %s gefunden</p>", SelfTestDialog.TEXT_COLOR_MESSAGE_ORANGE, wurden_text, warning, warnung_text));
            } else {
                builder.append(StringHelper.Format("<p style=\"color:%s;\">Es konnten nicht alle Funktionen überprüft werden</p>", SelfTestDialog.TEXT_COLOR_TITEL));
            }
        }
    }
}
