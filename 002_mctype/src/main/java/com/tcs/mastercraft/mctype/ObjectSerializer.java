/*
 * Converts objects to and from XML through one shared XStream instance, built on first use by any
 * of the three entry points. init wires in a custom reflection provider and converters for
 * MasterCraft date, time, vector and string types and for BigDecimal. It also adds fixed aliases
 * for four MasterCraft classes, plus alias-to-class pairs read from XMLFiles/XStreamConfig.xml
 * under the server data directory.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.File;
import java.util.ArrayList;

public class ObjectSerializer {

  private static XStream xstream = null;

  public static String marshal(Object obj) {
    if (xstream == null) {
      init();
    }
    return xstream.toXML(obj);
  }

  public static Object unmarshal(String serializedObj) {
    if (xstream == null) {
      init();
    }
    return xstream.fromXML(serializedObj);
  }

  /**
   * Fills the given object from the XML instead of creating a new root object.
   */
  public static Object unmarshal(String serializedObj, Object obj) {
    if (xstream == null) {
      init();
    }
    return xstream.fromXML(serializedObj, obj);
  }

  private static void init() {
    XStreamConfiguration config = XStreamConfigurationReader
        .parseConfig(ServerContext.getDataDir() + File.separator
            + "XMLFiles" + File.separator + "XStreamConfig.xml");
    MCPureJavaReflectionProvider reflectionProvider = new MCPureJavaReflectionProvider();
    xstream = new XStream(reflectionProvider, new XppDriver());
    xstream.registerConverter(new MasterCraftObjectConverter(xstream
        .getClassMapper(), reflectionProvider));
    xstream.registerConverter(new MasterCraftDateConverter());
    xstream.registerConverter(new MasterCraftDateTimeConverter());
    xstream.registerConverter(new MasterCraftTimeConverter());
    xstream.registerConverter(new MasterCraftBStringConverter());
    xstream.registerConverter(new BigDecimalConverter());

    xstream.registerConverter(new MasterCraftVectorConverter(xstream
        .getClassMapper()));
    xstream.alias("MasterCraftVector", MasterCraftVector.class);
    xstream.alias("MasterCraftDate", MasterCraftDate.class);
    xstream.alias("MasterCraftDateTime", MasterCraftDateTime.class);
    xstream.alias("MasterCraftTime", MasterCraftTime.class);

    // Without a configuration only the built-in aliases apply. If a configured class cannot be
    // loaded, init stops with MasterCraftException after xstream is already assigned, so later
    // calls skip init and keep the aliases added so far.
    if (config != null) {
      ArrayList<XStreamAlias> aliases = config.getAliasList();
      for (XStreamAlias alias : aliases) {
        try {
          xstream.alias(alias.getAlias(),
              Class.forName(alias.getClassName()));
        } catch (ClassNotFoundException e) {
          throw new MasterCraftException("Class not found:"
              + alias.getClassName());
        }
      }
    }
  }
}
