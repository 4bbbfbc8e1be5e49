// Stand-in for WSMO4J: an IRI; two IRIs are equal when their strings are.
package org.wsmo.common;

public class IRI implements Identifier {

	private String iri;

	public IRI(String iri) {
		this.iri = iri;
	}

	// the part after the last '#' or '/'
	public String getLocalName() {
		return iri.substring(Math.max(iri.lastIndexOf('#'), iri.lastIndexOf('/')) + 1);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof IRI && iri.equals(o.toString());
	}

	@Override
	public int hashCode() {
		return iri.hashCode();
	}

	@Override
	public String toString() {
		return iri;
	}
}
