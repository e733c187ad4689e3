/*
 * Builds a sample envelope for each registered payload class that declares a no-argument method
 * named test, and writes its encoded bytes to a file per registry key in a fixed directory.
 * Classes without that method are skipped; the screen variant logs the encoded text instead.
 */
package com.quarorio.mobile.protocol.docutil;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.PayloadClassRegistry;
import com.quarorio.utility.log.LogManager;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Map;

public final class ProtocolDocGenerator {

  private static void writeSampleEnvelopesToFiles() throws Exception {
    Map<String, Class> classes = PayloadClassRegistry.getName2ClassMap();
    String dir = "D:\\terracotta\\master\\webui_new\\web\\mobile\\test\\xmlparser";

    for (String name : classes.keySet()) {
      Class c = classes.get(name);
      MessageEnvelope env = getXMLEnvelopeStr(name, c);

      if (env != null) {
        byte[] bytes = env.getXMLEncodedBytes();
        // The path is the directory, a backslash, the registry key and ".xml".
        String fileName = dir + "\\" + name + ".xml";
        FileOutputStream fos = new FileOutputStream(fileName);
        fos.write(bytes);
        fos.close();
      }
    }
  }

  private static void writeSampleEnvelopesToScreen() throws Exception {
    Map<String, Class> classes = PayloadClassRegistry.getName2ClassMap();

    for (String name : classes.keySet()) {
      Class c = classes.get(name);
      MessageEnvelope env = getXMLEnvelopeStr(name, c);

      if (env != null) {
        String xmlStr = env.getXMLEncodedStr();
        LogManager.logMsg(xmlStr);
      }
    }
  }

  public static void main(String[] args) throws Exception {
    writeSampleEnvelopesToFiles();
  }

  /**
   * Finds the no-argument test method by reflection; if lookup throws, the class yields null. The
   * method is invoked with a null target, so it must be static, and its result is cast to
   * MessageEnvelope.
   */
  private static MessageEnvelope getXMLEnvelopeStr(String name, Class c) throws Exception {
    MessageEnvelope envelope = null;

    Method method;
    try {
      method = c.getDeclaredMethod("test", null);
    } catch (Exception e) {
      // ignore this class: no test method
      return envelope;
    }

    LogManager.logMsg("Command : " + name);
    envelope = (MessageEnvelope) method.invoke(null, null);
    return envelope;
  }

}
