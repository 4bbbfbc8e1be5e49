// Stand-in for WSMO4J: a mediator with its sources and its target.
package org.wsmo.mediator;

import java.util.LinkedHashSet;
import java.util.Set;

import org.wsmo.common.IRI;
import org.wsmo.common.Identifier;
import org.wsmo.common.TopEntity;

public abstract class Mediator extends TopEntity {

	private Set<IRI> sources = new LinkedHashSet<IRI>();
	private IRI target;

	protected Mediator(Identifier identifier) {
		super(identifier);
	}

	public void addSource(IRI source) {
		sources.add(source);
	}

	public Set<IRI> listSources() {
		return sources;
	}

	public void setTarget(IRI target) {
		this.target = target;
	}

	public IRI getTarget() {
		return target;
	}
}
