// Stand-in for WSMO4J: writes goal-goal and Web service-goal mediators as WSML.
package org.wsmo.wsml;

import java.io.IOException;
import java.io.Writer;

import org.wsmo.common.IRI;
import org.wsmo.common.TopEntity;
import org.wsmo.mediator.GGMediator;
import org.wsmo.mediator.Mediator;

public class Serializer {

	public void serialize(TopEntity[] entities, Writer writer) throws IOException {
		writer.write("wsmlVariant _\"http://www.wsmo.org/wsml/wsml-syntax/wsml-flight\"\n");
		for (TopEntity entity : entities) {
			// Non-mediators throw ClassCastException in this stub; WSMO4J's serializer also writes
			// ontologies and goals.
			Mediator mediator = (Mediator) entity;
			String keyword = mediator instanceof GGMediator ? "ggMediator" : "wgMediator";
			writer.write("\n" + keyword + " _\"" + mediator.getIdentifier() + "\"\n");
			for (IRI source : mediator.listSources()) {
				writer.write("\tsource _\"" + source + "\"\n");
			}
			writer.write("\ttarget _\"" + mediator.getTarget() + "\"\n");
		}
		writer.flush();
	}
}
