package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AfmaMessageSender
{
    /**
     * Sends a JSON message to the message listener.
     *
     * @param messageTarget the message target.
     * @param messageName   the message name.
     * @param data          data to send to the message listener.
     */
    public static void sendJsonMessage(MessageTarget messageTarget, String messageName, JSONObject data) {
        messageTarget.sendMessage(messageName, data.toString());
    }
    
    /**
     * Dispatches a Javascript functional call.
     *
     * @param messageTarget  the message target.
     * @param functionName   the function to call.
     * @param encodedMessage the message to manifest in the form of a function argument.
     */
    public static void dispatchJavascriptCall(MessageTarget messageTarget, String functionName, String encodedMessage) {
        StringBuilder builder = new StringBuilder(functionName.length()
            + 3
            + String.valueOf(encodedMessage)
            .length());
        builder.append(functionName)
            .append("(")
            .append(encodedMessage)
            .append(");");
        messageTarget.evaluateJavascript(builder.toString());
    }
    
    /**
     * Packages a JSON blob into an AFMA_ReceiveMessage call.
     *
     * @param messageTarget the message target.
     * @param messageName   the message name.
     * @param data          data to send to the message listener.
     */
    public static void dispatchAfmaEvent(MessageTarget messageTarget, String messageName, JSONObject data) {
        String dataString = data.toString();
        StringBuilder builder = new StringBuilder();
        builder.append("(window.AFMA_ReceiveMessage || function() {})('");
        builder.append(messageName);
        builder.append("',");
        builder.append(dataString);
        builder.append(");");
        String scriptJs = builder.toString();
        String strScriptJs = String.valueOf(scriptJs);
        AfmaLogger.debug(strScriptJs.length() != 0 ? "Dispatching AFMA event: ".concat(strScriptJs) : new String(
            "Dispatching AFMA event: "));
        messageTarget.evaluateJavascript(scriptJs);
    }
    
    /**
     * Construct a JSON object from the provided params and sends it to the message listener.
     *
     * @param messageTarget the message target.
     * @param messageName   the message name.
     * @param params        a map to convert and send.
     */
    public static  void dispatchParams(MessageTarget messageTarget, String messageName, Map params) {
        JSONObject json = null;
        try {
            json = ServiceLocator.getJson()
                .toJsonObject(params);
        } catch (JSONException e) {
            AfmaLogger.error("Could not convert parameters to JSON.");
            return;
        }
        messageTarget.sendJsonMessage(messageName, json);
    }
}
