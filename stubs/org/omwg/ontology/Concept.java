// Stand-in for WSMO4J: a concept that instances are members of.
package org.omwg.ontology;

import org.wsmo.common.Entity;
import org.wsmo.common.Identifier;

public class Concept extends Entity {

	public Concept(Identifier identifier) {
		super(identifier);
	}
}
