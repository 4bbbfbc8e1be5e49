/*
 * Reads one WSML file into an ontology and writes one mediator to a WSML file, with a fresh parser
 * or serializer for each call. An IOException is printed and swallowed, so a failed load gives
 * null and a failed store gives no sign at all.
 */
package org.pelsarix.wsmx.discovery.caching;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.omwg.ontology.Ontology;
import org.wsmo.common.TopEntity;
import org.wsmo.factory.Factory;
import org.wsmo.mediator.Mediator;
import org.wsmo.wsml.Parser;
import org.wsmo.wsml.Serializer;

/**
 * Loads SDC graphs and goal instance KBs from WSML files, and stores mediators.
 */
public class SDCResourceManager {

	protected static Logger logger = Logger.getLogger(SDCResourceManager.class);

	// parses directory + fileName; null if it cannot be read
	public Ontology loadSDCGraph(String directory, String fileName){
		Parser parser = Factory.createParser(new HashMap<String, Object>());
		try {
			// Plain concatenation, so the directory needs its trailing slash, as in
			// "resourcesSWSCshipment/" + "sdcGraph4SWSC.wsml", unlike storeMediator's
			// File(directory, fileName).
			Reader reader = new FileReader(directory + fileName);
			TopEntity[] parsed = parser.parse(reader);
			reader.close();
			logger.info("loaded " + directory + fileName);
			// Only the first top entity counts, cast to Ontology.
			return (Ontology) parsed[0];
		}
		catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	// writes the mediator to directory/fileName
	public void storeMediator(String directory, String fileName, Mediator mediator){
		Serializer serializer = Factory.createSerializer(new HashMap<String, Object>());
		try {
			Writer writer = new FileWriter(new File(directory, fileName));
			serializer.serialize(new TopEntity[] {mediator}, writer);
			writer.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
}
