package com.example.database;

/**
 * One favourite video, with the seven fields that PlayVideoActivity passes for each page.
 */
public class Pojo {

	String VId, VName, VUrl, VCatName, VDesc, VImage, VType;

	public Pojo(String VId) {
		this.VId = VId;
	}

	public Pojo(String VId, String VName, String VUrl, String VCatName, String VDesc, String VImage, String VType) {
		this(VId);
		this.VName = VName;
		this.VUrl = VUrl;
		this.VCatName = VCatName;
		this.VDesc = VDesc;
		this.VImage = VImage;
		this.VType = VType;
	}

	public String getVId() {
		return VId;
	}
}
