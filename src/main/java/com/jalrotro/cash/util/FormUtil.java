/*
 * Builds request payloads. One is an HTML page whose form posts hidden fields to a URL and submits
 * itself on load. The other is a URL-encoded form body for a POST.
 */
package com.jalrotro.cash.util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormUtil {

    //生成请求代码
    public static String buildAutoSubmitForm(String postUrl, Map<String, String> requestMap) {
        List<String> inputs = new ArrayList<>(requestMap.size());
        for (Map.Entry<String, String> entry : requestMap.entrySet()) {
            // Keys and values are escaped for the single-quoted attributes. A null passes through
            // as null, and String.format prints it as the text null.
            String html = String.format("<input type='hidden' name='%s' value='%s'/>",
                    escapeAttr(entry.getKey()), escapeAttr(entry.getValue()));
            inputs.add(html);
        }
        String template = "<!DOCTYPE HTML><html><form id='sbform' action='%s' method='post'>%s</form>" +
                "" +
                "<script type='text/javascript'>document.getElementById('sbform').submit();</script></body></html>";
        String inputStr = org.apache.commons.lang3.StringUtils.join(inputs, "\n");
        return String.format(template, escapeAttr(postUrl), inputStr);
    }

    // Escapes text for use inside a single-quoted HTML attribute
    private static String escapeAttr(String text) {
        if (text == null) {
            return null;
        }
        // & is replaced first so the entities added afterwards are not escaped again: a'b becomes
        // a&#39;b, not a&amp;#39;b.
        return text.replace("&", "&amp;").replace("'", "&#39;").replace("\"", "&quot;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }

    public static byte[] encodeFormBody(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        Object[] entries = params.entrySet().toArray();
        for (int i = 0; i < entries.length; i++) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) entries[i];
            String value = URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8");
            // Pairs are joined by & with none after the last one. {a=1 2, b=x} gives a=1+2&b=x in
            // the map's iteration order, and a null key or value is sent as the text null.
            String pair = i == entries.length - 1 ? value : value + "&";
            sb.append(String.format("%s=%s", URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"), pair));
        }
        return sb.toString().getBytes("UTF-8");
    }

}
