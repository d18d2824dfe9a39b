// The bundled html banners' shared script (join, secondoffer, getcoins, onboarding). The page sets
// bannerData (its id and in-app items); the app reads it, then writes its store prices back with
// "injectdata = {...}", which re-renders the price of the item the page's buy link names.
function render(d) {
  var buy = document.getElementById("buy");
  var item = buy && d && d.inapps && d.inapps[buy.getAttribute("href").split("/").pop()];
  var price = document.getElementById("price");
  if (item && price) { price.textContent = item.price + " / " + item.duration_type; }
}
Object.defineProperty(window, "injectdata", {
  get: function () { return bannerData; },
  set: function (value) { bannerData = value; render(value); }
});
document.addEventListener("DOMContentLoaded", function () { render(bannerData); });
