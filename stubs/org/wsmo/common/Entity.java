// Stand-in for WSMO4J: an entity; entities are equal when their identifiers are.
package org.wsmo.common;

public abstract class Entity {

	private Identifier identifier;

	protected Entity(Identifier identifier) {
		this.identifier = identifier;
	}

	public Identifier getIdentifier() {
		return identifier;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Entity && identifier.equals(((Entity) o).identifier);
	}

	@Override
	public int hashCode() {
		return identifier.hashCode();
	}
}
