// Stand-in for WSMO4J: hands out the factory, the WSML parser and the WSML serializer.
package org.wsmo.factory;

import java.util.Map;

import org.wsmo.wsml.Parser;
import org.wsmo.wsml.Serializer;

public class Factory {

	public static WsmoFactory createWsmoFactory(Map<String, Object> properties) {
		return new WsmoFactory();
	}

	public static Parser createParser(Map<String, Object> properties) {
		return new Parser();
	}

	public static Serializer createSerializer(Map<String, Object> properties) {
		return new Serializer();
	}
}
