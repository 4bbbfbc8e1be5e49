// Stand-in for WSMO4J: an ontology, its default namespace and its instances in the order added.
package org.omwg.ontology;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.wsmo.common.Identifier;
import org.wsmo.common.Namespace;
import org.wsmo.common.TopEntity;

public class Ontology extends TopEntity {

	private Map<Identifier, Instance> instances = new LinkedHashMap<Identifier, Instance>();
	private Namespace defaultNamespace;

	public Ontology(Identifier identifier) {
		super(identifier);
	}

	public void addInstance(Instance instance) {
		instance.setOntology(this);
		instances.put(instance.getIdentifier(), instance);
	}

	// null when the ontology has no such instance
	public Instance findInstance(Identifier identifier) {
		return instances.get(identifier);
	}

	public Set<Instance> listInstances() {
		return new LinkedHashSet<Instance>(instances.values());
	}

	public Namespace getDefaultNamespace() {
		return defaultNamespace;
	}

	public void setDefaultNamespace(Namespace namespace) {
		defaultNamespace = namespace;
	}
}
