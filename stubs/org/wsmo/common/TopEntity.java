// Stand-in for WSMO4J: an entity that a WSML file holds at its top level.
package org.wsmo.common;

public abstract class TopEntity extends Entity {

	protected TopEntity(Identifier identifier) {
		super(identifier);
	}
}
