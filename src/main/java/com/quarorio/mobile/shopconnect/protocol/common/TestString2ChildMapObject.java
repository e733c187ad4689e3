/*
 * Round-trips a sample object through XML. main fills one product field, a product list, a
 * string-keyed product map and a string-keyed map of product lists, then prints the object. It
 * encodes the object to an XML string, decodes that string into a new instance and prints that
 * instance too. The class itself declares no child objects, so isChildObject and
 * createChildObjectWithMapKey decline every name.
 */
package com.quarorio.mobile.shopconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;
import com.quarorio.objectmgt.XMLObjectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestString2ChildMapObject extends AbstractXMLObjectSAXV2 {
    private WebProduct product = null;

    private List<WebProduct> products = new ArrayList<WebProduct>();
    /**
     * HashMap keeps no insertion order, so the "AA" and "BB" entries may print and encode in
     * either order.
     */
    private Map<String, WebProduct> productMap = new HashMap<String, WebProduct>();
    private Map<String, List<WebProduct>> productListMap = new HashMap<String, List<WebProduct>>();

    public TestString2ChildMapObject() {
    }

    public void setProduct(WebProduct product) {
        this.product = product;
    }

    public void setProducts(List<WebProduct> products) {
        this.products = products;
    }

    public void setProductMap(Map<String, WebProduct> productMap) {
        this.productMap = productMap;
    }

    public void setProductListMap(Map<String, List<WebProduct>> productListMap) {
        this.productListMap = productListMap;
    }

    @Override
    protected boolean isChildObject(String name) {
        return false;
    }

    @Override
    protected AbstractXMLObjectSAX createChildObjectWithMapKey(String childClass, String childName, String mapKey) {
        return null;
    }

    /**
     * The same pAA instance sits in the single product field, the list and the map, so all three
     * refer to one object. The map of lists ends with two keys, "ZZ" and "YY", each mapped to a
     * list of two products.
     */
    public static void main(String[] args) throws Exception {
        TestString2ChildMapObject request = new TestString2ChildMapObject();
        WebProduct pAA = new WebProduct();
        pAA.setTitle("Product-AA");
        WebProduct pBB = new WebProduct();
        pBB.setTitle("Product-BB");

        request.setProduct(pAA);
        List<WebProduct> productList = new ArrayList<WebProduct>();
        productList.add(pAA);
        productList.add(pBB);
        request.setProducts(productList);

        Map<String, WebProduct> productMap = new HashMap<String, WebProduct>();
        productMap.put("AA", pAA);
        productMap.put("BB", pBB);
        request.setProductMap(productMap);

        WebProduct pZZ1 = new WebProduct();
        pZZ1.setTitle("Product-ZZ1");
        WebProduct pZZ2 = new WebProduct();
        pZZ2.setTitle("Product-ZZ2");
        WebProduct pYY1 = new WebProduct();
        pYY1.setTitle("Product-YY1");
        WebProduct pYY2 = new WebProduct();
        pYY2.setTitle("Product-YY2");

        Map<String, List<WebProduct>> productListMap = new HashMap<String, List<WebProduct>>();
        List<WebProduct> pList1 = new ArrayList<WebProduct>();
        pList1.add(pZZ1);
        pList1.add(pZZ2);
        productListMap.put("ZZ", pList1);
        List<WebProduct> pList2 = new ArrayList<WebProduct>();
        pList2.add(pYY1);
        pList2.add(pYY2);
        productListMap.put("YY", pList2);
        request.setProductListMap(productListMap);

        request.toStdOut();

        Class c = TestString2ChildMapObject.class;
        // The string encoded here is the only input to the rebuild below, so the second printout
        // shows only what the encoding carried.
        String xmlStr = request.getXMLEncodedStr();
        TestString2ChildMapObject newRequest = (TestString2ChildMapObject) XMLObjectFactory.createInstance(c, xmlStr);
        newRequest.toStdOut();
    }
}
